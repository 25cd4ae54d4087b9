/*
 * Add-document row model; a mutable highlighted flag switches the row's colours.
 */
package app.documents

import app.menu.DocumentType

open class DocumentItem(val type: DocumentType, var highlighted: Boolean = false)
