package app.popup.data

import ru.syredex.android.common.entities.Document

/**
 * The document a stored popup belongs to (columns doc_type and doc_number of popups_doc).
 */
data class DocumentEntity(
    val type: Document.Type?,
    val number: String?
) {

    /**
     * toValue and fromValue stay inverses, so a stored type reads back as the same type.
     */
    class DocumentTypeConverter {
        fun toValue(type: Document.Type): String = type.value

        fun fromValue(value: String): Document.Type = Document.Type.fromValue(value)
    }
}
