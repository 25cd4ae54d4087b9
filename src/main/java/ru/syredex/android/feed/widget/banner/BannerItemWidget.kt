package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import banner.BannerItem
import app.common.BitmapUtils
import widget.ActionWidget
import widget.BackgroundWidget

/**
 * Only title and action are non-null, so an object lacking either cannot be built. Every other key
 * may be absent or null.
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
     * Only the color strings go through BitmapUtils.parseColorOrNull. The texts, actions, event
     * and backgroundImage are passed on unchanged, and isBackgroundMultiply is passed on even when
     * null.
     */
    override fun toBannerItem(): BannerItem {
        return with(BitmapUtils) {
            BannerItem(
                background1 = background1.parseColorOrNull(),
                background2 = background2.parseColorOrNull(),
                title = title,
                subtitle = subtitle,
                textColor = textColor.parseColorOrNull(),
                closeColor = closeColor.parseColorOrNull(),
                mainButtonText = mainButtonText,
                mainButtonTextColor = mainButtonTextColor.parseColorOrNull(),
                mainButtonColor = mainButtonColor.parseColorOrNull(),
                secondaryButtonText = secondaryButtonText,
                secondaryButtonTextColor = secondaryButtonTextColor.parseColorOrNull(),
                secondaryButtonColor = secondaryButtonColor.parseColorOrNull(),
                eridText = eridText,
                eridTextColor = eridTextColor.parseColorOrNull(),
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
