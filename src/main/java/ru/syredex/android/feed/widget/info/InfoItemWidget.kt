/*
 * Describes an info item widget decoded from JSON and maps it to an InfoItemVO; unlike the loader
 * widget, it carries an amount and has no url.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import info.InfoItemVO
import app.common.BitmapUtils
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

/**
 * title and action are non-null parameters with no defaults, so a Moshi-generated adapter rejects
 * JSON that omits them or sets them to null; being a data class, it also gets value-based equals
 * and copy.
 */
@JsonClass(generateAdapter = true)
data class InfoItemWidget(
    @Json(name = "background1") val background1: String?,
    @Json(name = "background2") val background2: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "imageTopRight") val imageTopRight: String?,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "amount") val amount: Long?,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonTextColor") val buttonTextColor: String?,
    @Json(name = "buttonColor") val buttonColor: String?,
    @Json(name = "buttonAction") val buttonAction: String?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * amount passes through unchanged. The five color strings are parsed by
     * BitmapUtils only at this point.
     */
    override fun toItem() = InfoItemVO(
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
