/*
 * Holds the JSON form of a horizontal info item for a loader widget, in which only url is
 * required, and turns it into an InfoHorizontalItemLoaderVO for display. Moshi fills the
 * constructor through the generated adapter. toItem then passes the text and link fields through
 * unchanged and converts each colour string with BitmapUtils.parseColorOrNull.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.BitmapUtils
import app.infoblock.InfoHorizontalItemLoaderVO
import ru.syredex.android.feed.widget.base.LoaderWidget

/**
 * The generated InfoHorizontalItemLoaderWidgetJsonAdapter builds this class. JSON without url, or
 * with url set to null, fails in that adapter before this constructor runs.
 */
@JsonClass(generateAdapter = true)
class InfoHorizontalItemLoaderWidget(
    override val url: String,

    @Json(name = "background1")
    val background1: String?,

    @Json(name = "background2")
    val background2: String?,

    @Json(name = "image")
    val image: String?,

    @Json(name = "imageTopRight")
    val imageTopRight: String?,

    @Json(name = "title")
    val title: String?,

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
    val action: String?,

    @Json(name = "event")
    val event: String?
) : LoaderWidget {

    /**
     * Five values go through parseColorOrNull: background1, background2, textColor,
     * buttonTextColor and buttonColor. url and the other strings are copied as they are.
     */
    override fun toItem(): InfoHorizontalItemLoaderVO =
        InfoHorizontalItemLoaderVO(
            url = url,
            background1 = BitmapUtils.parseColorOrNull(background1),
            background2 = BitmapUtils.parseColorOrNull(background2),
            image = image,
            imageTopRight = imageTopRight,
            title = title,
            subtitle = subtitle,
            textColor = BitmapUtils.parseColorOrNull(textColor),
            buttonText = buttonText,
            buttonTextColor = BitmapUtils.parseColorOrNull(buttonTextColor),
            buttonColor = BitmapUtils.parseColorOrNull(buttonColor),
            buttonAction = buttonAction,
            action = action,
            event = event
        )
}
