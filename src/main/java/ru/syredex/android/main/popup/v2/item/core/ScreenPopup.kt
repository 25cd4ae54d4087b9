/*
 * Describes a popup with an id, a polymorphic content body and optional show and close event
 * names, but no document. It converts itself into a PopupEntity for a given screen.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import popup.PopupItem
import ru.syredex.android.common.utils.Screen
import popup.storage.PopupEntity

@JsonClass(generateAdapter = true)
data class ScreenPopup(

    @Json(name = "id")
    override val id: String,

    @Json(name = "content")
    val content: DocPopupContent,

    @Json(name = "eventOnShow")
    override val eventOnShow: String? = null,

    @Json(name = "eventOnClose")
    override val eventOnClose: String? = null
) : PopupItem {

    /**
     * Content is stored as a JSON string produced by the DocPopupContent adapter of the given
     * Moshi, which must be able to supply one.
     */
    fun toPopupData(screen: Screen, moshi: Moshi) = PopupEntity(
        id = id,
        screen = screen,
        content = moshi.adapter(DocPopupContent::class.java).toJson(content),
        eventOnShow = eventOnShow,
        eventOnClose = eventOnClose
    )
}
