/*
 * Moshi model for a response holding one optional slim banner widget, which is null when "widget"
 * is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget

@JsonClass(generateAdapter = true)
data class BannerWidgetByScreenResponse(
    @Json(name = "widget") val widget: BannerSlimItemWidget? = null
)
