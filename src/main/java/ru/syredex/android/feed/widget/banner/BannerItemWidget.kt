/*
 * Carries one banner as read from JSON and turns it into a BannerItem. Moshi fills it through
 * BannerItemWidgetJsonAdapter, which insists on title and action and leaves every other field null
 * when its key is absent or null. toItem is the only logic here: it maps each field one to one
 * onto BannerItem, converting the color strings on the way.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import banner.BannerItem
import app.common.BitmapUtils
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

/**
 * With generateAdapter set, Moshi looks up the class BannerItemWidgetJsonAdapter for this type
 * instead of reflecting over its properties.
 */
@JsonClass(generateAdapter = true)
data class BannerItemWidget(
    @Json(name = "background1")
    val background1: String?,
    @Json(name = "background2")
    val background2: String?,
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String?,
    @Json(name = "textColor")
    val textColor: String?,
    @Json(name = "closeColor")
    val closeColor: String?,
    @Json(name = "mainButtonText")
    val mainButtonText: String?,
    @Json(name = "mainButtonTextColor")
    val mainButtonTextColor: String?,
    @Json(name = "mainButtonColor")
    val mainButtonColor: String?,
    @Json(name = "secondaryButtonText")
    val secondaryButtonText: String?,
    @Json(name = "secondaryButtonTextColor")
    val secondaryButtonTextColor: String?,
    @Json(name = "secondaryButtonColor")
    val secondaryButtonColor: String?,
    @Json(name = "eridText")
    val eridText: String?,
    @Json(name = "eridTextColor")
    val eridTextColor: String?,
    @Json(name = "backgroundImage")
    val backgroundImage: String?,
    @Json(name = "isBackgroundMultiply")
    val isBackgroundMultiply: Boolean?,
    @Json(name = "mainButtonAction")
    val mainButtonAction: String?,
    @Json(name = "secondaryButtonAction")
    val secondaryButtonAction: String?,
    @Json(name = "action")
    val action: String,
    @Json(name = "event")
    val event: String?,
) : BackgroundWidget, ActionWidget {

    /**
     * Runs with BitmapUtils as the receiver, so parseColorOrNull is called unqualified. All nine
     * color fields, from background1 through eridTextColor, go through that call. Text, image,
     * action and event strings pass unchanged. isBackgroundMultiply is handed over as
     * backgroundMultiply and stays nullable.
     */
    override fun toItem(): BannerItem {
        return with(BitmapUtils) {
            BannerItem(
                background1 = parseColorOrNull(background1),
                background2 = parseColorOrNull(background2),
                title = title,
                subtitle = subtitle,
                textColor = parseColorOrNull(textColor),
                closeColor = parseColorOrNull(closeColor),
                mainButtonText = mainButtonText,
                mainButtonTextColor = parseColorOrNull(mainButtonTextColor),
                mainButtonColor = parseColorOrNull(mainButtonColor),
                secondaryButtonText = secondaryButtonText,
                secondaryButtonTextColor = parseColorOrNull(secondaryButtonTextColor),
                secondaryButtonColor = parseColorOrNull(secondaryButtonColor),
                eridText = eridText,
                eridTextColor = parseColorOrNull(eridTextColor),
                backgroundImage = backgroundImage,
                backgroundMultiply = isBackgroundMultiply,
                mainButtonAction = mainButtonAction,
                secondaryButtonAction = secondaryButtonAction,
                action = action,
                event = event,
            )
        }
    }
}
