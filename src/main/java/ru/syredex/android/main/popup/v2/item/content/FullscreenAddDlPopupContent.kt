/*
 * Describes fullscreen popup content: optional widget texts, an image and two background strings,
 * a required number and an optional button. Because number has no default, JSON that lacks it
 * cannot be decoded. The other fields fall back to null.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import ru.syredex.android.main.popup.v2.item.content.DocPopupContent

import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

@JsonClass(generateAdapter = true)
data class FullscreenAddDlPopupContent(
    @Json(name = "title")
    val title: WidgetText? = null,
    @Json(name = "subtitle")
    val subtitle: WidgetText? = null,
    @Json(name = "close")
    val close: WidgetText? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "background1")
    val background1: String? = null,
    @Json(name = "background2")
    val background2: String? = null,
    @Json(name = "number")
    val number: String,
    @Json(name = "button")
    val button: WidgetButton? = null
) : DocPopupContent
