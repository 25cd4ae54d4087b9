package ru.syredex.android.feed.widget.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import info.InfoItemLoaderVO
import util.ColorUtils
import widget.LoaderWidget

/**
 * Moshi finds the adapter for this class by the name InfoItemLoaderWidgetJsonAdapter, so renaming
 * one side breaks that lookup.
 */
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
     * Color strings stay raw in the JSON model and are converted by ColorUtils only here. url is
     * the one field guaranteed non-null.
     */
    override fun toModel() = InfoItemLoaderVO(
        url = url,
        color1 = ColorUtils.parseColor(background1),
        color2 = ColorUtils.parseColor(background2),
        imageUrl = image,
        imageTopUrl = imageTopRight,
        title = title,
        subtitle = subtitle,
        textColor = ColorUtils.parseColor(textColor),
        buttonText = buttonText,
        buttonTextColor = ColorUtils.parseColor(buttonTextColor),
        buttonColor = ColorUtils.parseColor(buttonColor),
        buttonAction = buttonAction,
        action = action,
        event = event
    )
}
