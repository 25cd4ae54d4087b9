/*
 * toPopup parses the JSON content with Moshi and builds a DocPopup from the id, document and event
 * names. ScreenConverter maps a Screen to its string value and back.
 */
package app.popup.data

import com.squareup.moshi.Moshi
import popup.PopupItem
import ru.syredex.android.common.entities.Document
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.main.popup.v2.item.core.DocPopup
import ru.syredex.android.common.utils.Screen

/**
 * A document popup as stored in `popups_doc`: the content is the JSON of its DocPopupContent.
 */
data class DocPopupEntity(
    val id: String,
    val screen: Screen,
    @get:JvmName("getDocEntity")
    val document: DocumentEntity,
    val content: String,
    val isShown: Boolean = false,
    val eventOnShow: String? = null,
    val eventOnClose: String? = null
) {

    /**
     * Throws when the document type is null, the JSON is null, or Moshi cannot parse it. screen
     * and isShown are not carried over.
     */
    fun toPopup(moshi: Moshi): PopupItem = DocPopup(
        id = id,
        document = Document(document.type!!, document.number),
        content = moshi.adapter(DocPopupContent::class.java).fromJson(content)!!,
        eventOnShow = eventOnShow,
        eventOnClose = eventOnClose
    )

    /** Stores a screen by its value. */
    class ScreenConverter {
        fun toValue(screen: Screen): String = screen.value

        fun fromValue(value: String): Screen = Screen.fromValue(value)
    }
}
