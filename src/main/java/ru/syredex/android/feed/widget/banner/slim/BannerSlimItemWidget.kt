/*
 * Holds one slim banner item as Moshi reads it from JSON and turns it into the BannerSlimItemVO
 * used for display. Each field maps to its JSON key through @Json, and only action is
 * non-nullable. toItem flattens the nested Background and Shadow objects into two color values and
 * one shadow size.
 */
package ru.syredex.android.feed.widget.banner.slim

import app.common.BitmapUtils
import banner.BannerSlimItemVO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.WidgetText
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class BannerSlimItemWidget(
    @Json(name = "title") val title: WidgetText?,
    @Json(name = "subtitle") val subtitle: WidgetText?,
    @Json(name = "imageLeft") val imageLeft: String?,
    @Json(name = "iconRight") val iconRight: String?,
    @Json(name = "background") val background: Background?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?,
    @Json(name = "shadow") val shadow: Shadow?
) : BackgroundWidget, ActionWidget {

    /**
     * Title, subtitle, images, action and event are copied unchanged. The two color strings are
     * null when background is absent, and each one passes through BitmapUtils.parseColorOrNull.
     * shadowSize is null when shadow or its size is missing.
     */
    override fun toItem(): BannerSlimItemVO {
        return BannerSlimItemVO(
            title = title,
            subtitle = subtitle,
            imageLeft = imageLeft,
            iconRight = iconRight,
            background1 = BitmapUtils.parseColorOrNull(background?.color1),
            background2 = BitmapUtils.parseColorOrNull(background?.color2),
            action = action,
            event = event,
            shadowSize = shadow?.size
        )
    }

    @JsonClass(generateAdapter = true)
    data class Background(
        @Json(name = "color1") val color1: String?,
        @Json(name = "color2") val color2: String?
    )

    @JsonClass(generateAdapter = true)
    data class Shadow(
        @Json(name = "size") val size: Int?
    )
}
