/*
 * Holds the decoded fields of a loader widget whose only required value is url, and turns them
 * into an InfoItemLoaderVO.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import info.InfoItemLoaderVO
import app.common.BitmapUtils
import ru.syredex.android.feed.widget.base.LoaderWidget

@JsonClass(generateAdapter = true)
class InfoItemLoaderWidget(
    override val url: String,
    @Json(name = "background1") val background1: String?,
    @Json(name = "background2") val background2: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "imageTopRight") val imageTopRight: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "textColor") val textColor: String?,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonTextColor") val buttonTextColor: String?,
    @Json(name = "buttonColor") val buttonColor: String?,
    @Json(name = "buttonAction") val buttonAction: String?,
    @Json(name = "action") val action: String?,
    @Json(name = "event") val event: String?
) : LoaderWidget {

    /**
     * Five color strings are parsed with BitmapUtils.parseColorOrNull at this point, while the
     * image, text and action values are copied as they are.
     */
    override fun toItem() = InfoItemLoaderVO(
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
