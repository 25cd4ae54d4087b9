/*
 * Describes a popup bound to a document, carrying an id, the document, a polymorphic content body
 * and optional event names for showing and closing. toPopupData converts it into a DocPopupEntity
 * for a given screen.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.popup.data.DocPopupEntity
import app.popup.data.DocumentEntity
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import popup.PopupItem
import ru.syredex.android.common.entities.Document
import ru.syredex.android.common.utils.Screen

@JsonClass(generateAdapter = true)
data class DocPopup(

    @Json(name = "id")
    override val id: String,

    @Json(name = "document")
    val document: Document,

    @Json(name = "content")
    val content: DocPopupContent,

    @Json(name = "eventOnShow")
    override val eventOnShow: String? = null,

    @Json(name = "eventOnClose")
    override val eventOnClose: String? = null
) : PopupItem {

    /**
     * Flattens the document to its type and number and turns content into a JSON string. It uses
     * the adapter for the DocPopupContent interface, so the given Moshi must be able to supply
     * one.
     */
    fun toPopupData(screen: Screen, moshi: Moshi) = DocPopupEntity(
        id = id,
        screen = screen,
        document = DocumentEntity(
            type = document.type,
            number = document.number
        ),
        content = moshi.adapter(DocPopupContent::class.java).toJson(content),
        eventOnShow = eventOnShow,
        eventOnClose = eventOnClose
    )
}
