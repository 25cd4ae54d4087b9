/*
 * Holds one saved document for DocumentViewHolder. Description defaults to empty, icon to 0 and
 * visible to false.
 */
package app.documents

import androidx.annotation.DrawableRes
import app.menu.DocumentType

class DocumentData(
    val itemId: Long,
    val type: DocumentType,
    val number: String,
    val description: String = "",
    @DrawableRes val icon: Int = 0,
    val visible: Boolean = false
)
