/*
 * Holds one banner item as it arrives in JSON, as twenty optional strings, and turns it into the
 * view object through toItem. Moshi reads and writes it through
 * BannerGalmelorItemWidgetJsonAdapter in the same package. That adapter fills each property from
 * the JSON key given in the property's @Json annotation, and a key left out of the JSON leaves its
 * property null.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import banner.BannerGalmelorItemVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class BannerGalmelorItemWidget(
    @Json(name = "imageTopLeft")
    val imageTopLeft: String?,
    @Json(name = "badgeFirstText")
    val badgeFirstText: String?,
    @Json(name = "badgeSecondText")
    val badgeSecondText: String?,
    @Json(name = "badgesTextColor")
    val badgesTextColor: String?,
    @Json(name = "badgesBackgroundColor")
    val badgesBackgroundColor: String?,
    @Json(name = "titleText")
    val titleText: String?,
    @Json(name = "titleTextColor")
    val titleTextColor: String?,
    @Json(name = "subtitleText")
    val subtitleText: String?,
    @Json(name = "subtitleTextColor")
    val subtitleTextColor: String?,
    @Json(name = "backgroundFirstColor")
    val backgroundFirstColor: String?,
    @Json(name = "backgroundSecondColor")
    val backgroundSecondColor: String?,
    @Json(name = "buttonsTextColor")
    val buttonsTextColor: String?,
    @Json(name = "buttonsBackgroundColor")
    val buttonsBackgroundColor: String?,
    @Json(name = "buttonFirstText")
    val buttonFirstText: String?,
    @Json(name = "buttonSecondText")
    val buttonSecondText: String?,
    @Json(name = "buttonFirstAction")
    val buttonFirstAction: String?,
    @Json(name = "buttonSecondAction")
    val buttonSecondAction: String?,
    @Json(name = "backgroundImage")
    val backgroundImage: String?,
    @Json(name = "bannerAction")
    val bannerAction: String?,
    @Json(name = "event")
    val event: String?,
) : BackgroundWidget, ActionWidget {

    // Only the colour strings go through parseColorOrNull; texts, images, actions and event pass
    // through unchanged. The model keeps the name "bannerAction" for the banner-wide action, so a
    // rename here must keep that mapping.
    override fun toItem() = BannerGalmelorItemVO(
        imageTopLeft = imageTopLeft,
        badgeFirstText = badgeFirstText,
        badgeSecondText = badgeSecondText,
        badgesTextColor = BitmapUtils.parseColorOrNull(badgesTextColor),
        badgesBackgroundColor = BitmapUtils.parseColorOrNull(badgesBackgroundColor),
        titleText = titleText,
        titleTextColor = BitmapUtils.parseColorOrNull(titleTextColor),
        subtitleText = subtitleText,
        subtitleTextColor = BitmapUtils.parseColorOrNull(subtitleTextColor),
        backgroundFirstColor = BitmapUtils.parseColorOrNull(backgroundFirstColor),
        backgroundSecondColor = BitmapUtils.parseColorOrNull(backgroundSecondColor),
        buttonsTextColor = BitmapUtils.parseColorOrNull(buttonsTextColor),
        buttonsBackgroundColor = BitmapUtils.parseColorOrNull(buttonsBackgroundColor),
        buttonFirstText = buttonFirstText,
        buttonSecondText = buttonSecondText,
        buttonFirstAction = buttonFirstAction,
        buttonSecondAction = buttonSecondAction,
        backgroundImage = backgroundImage,
        bannerAction = bannerAction,
        event = event,
    )
}
