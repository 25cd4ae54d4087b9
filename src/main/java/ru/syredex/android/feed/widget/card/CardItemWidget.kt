/*
 * Describes one feed card as decoded from JSON and converts it into a CardItem for display. Only
 * title, amount and action are non-null; the other twenty-one strings may be null. Conversion
 * passes text, image, date, event and action strings through unchanged. It sends eleven strings
 * (both backgrounds and every *Color field) through BitmapUtils.parseColorOrNull first, so
 * CardItem receives the result of that call rather than the raw text.
 */
package ru.syredex.android.feed.widget.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import ui.cards.CardItem
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class CardItemWidget(
    @Json(name = "background1") val background1: String?,
    @Json(name = "background2") val background2: String?,
    @Json(name = "iconImage") val iconImage: String?,
    @Json(name = "title") val title: String,
    @Json(name = "titleColor") val titleColor: String?,
    @Json(name = "uinText") val uinText: String?,
    @Json(name = "uinTextColor") val uinTextColor: String?,
    @Json(name = "uinBackgroundColor") val uinBackgroundColor: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "dateColor") val dateColor: String?,
    @Json(name = "photoImage") val photoImage: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "subtitleColor") val subtitleColor: String?,
    @Json(name = "discountDate") val discountDate: String?,
    @Json(name = "feeText") val feeText: String?,
    @Json(name = "amount") val amount: String,
    @Json(name = "amountColor") val amountColor: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonTextColor") val buttonTextColor: String?,
    @Json(name = "buttonColor") val buttonColor: String?,
    @Json(name = "buttonAction") val buttonAction: String?,
    @Json(name = "buttonBackgroundColor") val buttonBackgroundColor: String?,
    @Json(name = "event") val event: String?,
    @Json(name = "action") val action: String,
) : BackgroundWidget, ActionWidget {

    /**
     * Arguments are positional, so this order must follow CardItem's parameter order. Two
     * neighbouring plain strings, such as discountDate and feeText, could be swapped without any
     * compile error.
     */
    override fun toItem(): CardItem {
        return CardItem(
            BitmapUtils.parseColorOrNull(background1),
            BitmapUtils.parseColorOrNull(background2),
            iconImage,
            title,
            BitmapUtils.parseColorOrNull(titleColor),
            uinText,
            BitmapUtils.parseColorOrNull(uinTextColor),
            BitmapUtils.parseColorOrNull(uinBackgroundColor),
            date,
            BitmapUtils.parseColorOrNull(dateColor),
            photoImage,
            subtitle,
            BitmapUtils.parseColorOrNull(subtitleColor),
            discountDate,
            feeText,
            amount,
            BitmapUtils.parseColorOrNull(amountColor),
            buttonText,
            BitmapUtils.parseColorOrNull(buttonTextColor),
            BitmapUtils.parseColorOrNull(buttonColor),
            buttonAction,
            BitmapUtils.parseColorOrNull(buttonBackgroundColor),
            event,
            action
        )
    }
}
