/*
 * Holds the JSON form of a horizontal info item with a required title and action, and turns it
 * into an InfoHorizontalItemVO for display. Moshi fills it through the generated adapter. toItem
 * then copies the text fields and amount as they are and converts each colour string with
 * BitmapUtils.parseColorOrNull.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import app.infoblock.InfoHorizontalItemVO
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

/**
 * As a data class it compares and hashes by all fourteen properties. title and action are
 * non-null, so JSON that lacks either one fails in the adapter before construction.
 */
@JsonClass(generateAdapter = true)
data class InfoHorizontalItemWidget(
    @Json(name = "background1")
    val background1: String?,

    @Json(name = "background2")
    val background2: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "imageTopRight")
    val imageTopRight: String?,

    @Json(name = "title")
    val title: String,

    @Json(name = "subtitle")
    val subtitle: String?,

    @Json(name = "amount")
    val amount: Long?,

    @Json(name = "textColor")
    val textColor: String?,

    @Json(name = "buttonText")
    val buttonText: String?,

    @Json(name = "buttonTextColor")
    val buttonTextColor: String?,

    @Json(name = "buttonColor")
    val buttonColor: String?,

    @Json(name = "buttonAction")
    val buttonAction: String?,

    @Json(name = "action")
    val action: String,

    @Json(name = "event")
    val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * title and action arrive here already non-null. The five colour fields are the only values
     * converted; every other value is carried over unchanged, amount included.
     */
    override fun toItem(): InfoHorizontalItemVO =
        InfoHorizontalItemVO(
            background1 = BitmapUtils.parseColorOrNull(background1),
            background2 = BitmapUtils.parseColorOrNull(background2),
            image = image,
            imageTopRight = imageTopRight,
            title = title,
            subtitle = subtitle,
            amount = amount,
            textColor = BitmapUtils.parseColorOrNull(textColor),
            buttonText = buttonText,
            buttonTextColor = BitmapUtils.parseColorOrNull(buttonTextColor),
            buttonColor = BitmapUtils.parseColorOrNull(buttonColor),
            buttonAction = buttonAction,
            action = action,
            event = event
        )
}
