package ru.syredex.android.feed.widget.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import info.InfoItemVO
import util.ColorUtils
import widget.ActionWidget
import widget.BackgroundWidget

/**
 * title and action are non-null Kotlin types, so the generated adapter rejects JSON where either
 * is missing or null. Every other field may be absent.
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
     * amount passes through unchanged as amountRubles. The five color strings are parsed by
     * ColorUtils only at this point.
     */
    override fun toModel() = InfoItemVO(
        color1 = ColorUtils.parseColor(background1),
        color2 = ColorUtils.parseColor(background2),
        imageUrl = image,
        imageTopUrl = imageTopRight,
        title = title,
        subtitle = subtitle,
        amountRubles = amount,
        textColorInt = ColorUtils.parseColor(textColor),
        buttonText = buttonText,
        buttonTextColor = ColorUtils.parseColor(buttonTextColor),
        buttonColor = ColorUtils.parseColor(buttonColor),
        buttonAction = buttonAction,
        action = action,
        event = event
    )
}
