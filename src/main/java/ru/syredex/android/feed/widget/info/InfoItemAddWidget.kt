/*
 * Carries an info item's title, subtitle, icon, action, event and two text color strings, as read
 * by its generated Moshi adapter, and converts them to an InfoItemAddVO. The subtitle has its own
 * color, separate from the title's, and each color string goes through
 * BitmapUtils.parseColorOrNull on its own. This class is public, while the other widgets here are
 * internal.
 */
package ru.syredex.android.feed.widget.info

import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import info.InfoItemAddVO

@JsonClass(generateAdapter = true)
data class InfoItemAddWidget(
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
     * icon and event may stay null.
     */
    override fun toItem(): InfoItemAddVO = InfoItemAddVO(
        title = title,
        textColor = BitmapUtils.parseColorOrNull(textColor),
        subtitle = subtitle,
        subtitleTextColor = BitmapUtils.parseColorOrNull(subtitleTextColor),
        icon = icon,
        action = action,
        event = event
    )
}
