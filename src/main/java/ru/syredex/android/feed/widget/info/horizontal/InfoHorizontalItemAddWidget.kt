/*
 * Describes an add tile with a title, optional subtitle, icon, colors, event and a required action
 * string. It converts into an InfoHorizontalItemAddVO.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import app.infoblock.InfoHorizontalItemAddVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class InfoHorizontalItemAddWidget(
    @Json(name = "title") val title: String,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "subtitleTextColor") val subtitleTextColor: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * The two color strings go through BitmapUtils.parseColorOrNull, while every other field is
     * copied unchanged.
     */
    override fun toItem(): InfoHorizontalItemAddVO = InfoHorizontalItemAddVO(
        title = title,
        textColor = BitmapUtils.parseColorOrNull(textColor),
        subtitle = subtitle,
        subtitleTextColor = BitmapUtils.parseColorOrNull(subtitleTextColor),
        icon = icon,
        action = action,
        event = event,
    )
}
