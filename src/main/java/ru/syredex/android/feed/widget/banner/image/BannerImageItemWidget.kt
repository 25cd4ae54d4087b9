/*
 * Describes an image banner widget from the feed, where action is the only field that must be
 * present. toItem flattens it into a BannerImageItemVO, taking the url from the nested
 * BackgroundImage and converting the text colour string into a parsed colour.
 */
package ru.syredex.android.feed.widget.banner.image

import banner.BannerImageItemVO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class BannerImageItemWidget(
    @param:Json(name = "backgroundImage") val backgroundImage: BackgroundImage?,
    @param:Json(name = "eridText") val eridText: String?,
    @param:Json(name = "eridTextColor") val eridTextColor: String?,
    @param:Json(name = "action") val action: String,
    @param:Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * A missing backgroundImage, or one without a url, passes a null url on; eridTextColor goes
     * through BitmapUtils.parseColorOrNull instead of being passed raw.
     */
    override fun toItem(): BannerImageItemVO {
        return BannerImageItemVO(
            backgroundImage?.url,
            eridText,
            BitmapUtils.parseColorOrNull(eridTextColor),
            action,
            event
        )
    }

    /**
     * Its url property is read from the JSON key "url1", not "url".
     */
    @JsonClass(generateAdapter = true)
    data class BackgroundImage(
        @param:Json(name = "url1") val url: String?
    )
}
