package ru.syredex.android.feed.widget.info

import base.ActionWidget
import base.BackgroundWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import info.InfoBlockItemVO

@JsonClass(generateAdapter = true)
internal data class InfoItemAddWidget(
    @Json(name = "title") val title: String,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "subtitleTextColor") val subtitleTextColor: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * Only title and action are required. The text colors are parsed from strings, while subtitle,
     * icon and event may stay null. Note that textColor feeds titleColor.
     */
    override fun toModel(): InfoBlockItemVO = InfoBlockItemVO(
        title = title,
        titleColor = BitmapUtils.parseColorOrNull(textColor),
        subtitle = subtitle,
        subtitleColor = BitmapUtils.parseColorOrNull(subtitleTextColor),
        icon = icon,
        action = action,
        event = event
    )
}
