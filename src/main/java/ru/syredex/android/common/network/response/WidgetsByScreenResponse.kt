/*
 * Holds the background widgets returned for a screen; a missing "widgets" key leaves the list
 * null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class WidgetsByScreenResponse(
    @Json(name = "widgets") val widgets: List<BackgroundWidget>? = null
)
