/*
 * Describes one carousel card as parsed from JSON and converts it into a CarouselItemVO; title and
 * action are required and every other field is optional. Only the five color fields are
 * transformed, each passing through BitmapUtils.parseColorOrNull, and the remaining eight values
 * are copied across unchanged.
 */
package ru.syredex.android.feed.widget.carousel

import app.carousel.CarouselItemVO
import app.common.BitmapUtils
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselItemWidget(
    @Json(name = "background1") val background1: String?,
    @Json(name = "background2") val background2: String?,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonTextColor") val buttonTextColor: String?,
    @Json(name = "buttonColor") val buttonColor: String?,
    @Json(name = "backgroundImage") val backgroundImage: String?,
    @Json(name = "isBackgroundMultiply") val isBackgroundMultiply: Boolean?,
    @Json(name = "buttonAction") val buttonAction: String?,
    @Json(name = "action") val action: String,
    @Json(name = "event") val event: String?
) : BackgroundWidget, ActionWidget {

    /**
     * Color strings stay raw on the widget and are parsed only here, so the data class's equals
     * and copy compare and carry the original strings, not the parsed colors.
     */
    override fun toItem(): CarouselItemVO {
        return CarouselItemVO(
            background1 = BitmapUtils.parseColorOrNull(background1),
            background2 = BitmapUtils.parseColorOrNull(background2),
            title = title,
            subtitle = subtitle,
            textColor = BitmapUtils.parseColorOrNull(textColor),
            buttonText = buttonText,
            buttonTextColor = BitmapUtils.parseColorOrNull(buttonTextColor),
            buttonColor = BitmapUtils.parseColorOrNull(buttonColor),
            backgroundImage = backgroundImage,
            isBackgroundMultiply = isBackgroundMultiply,
            buttonAction = buttonAction,
            action = action,
            event = event
        )
    }

}
