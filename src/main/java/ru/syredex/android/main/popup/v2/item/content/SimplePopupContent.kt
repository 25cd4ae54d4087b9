/*
 * Holds a popup body's optional title, subtitle, image string and button, each defaulting to null,
 * as one DocPopupContent variant that Moshi maps under the same four JSON keys.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

@JsonClass(generateAdapter = true)
data class SimplePopupContent(
    @Json(name = "title")
    val title: WidgetText? = null,

    @Json(name = "subtitle")
    val subtitle: WidgetText? = null,

    @Json(name = "image")
    val image: String? = null,

    @Json(name = "button")
    val button: WidgetButton? = null
) : DocPopupContent
