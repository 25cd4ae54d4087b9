/*
 * DocumentItem built from a type alone, so highlighted starts false.
 */
package app.documents

import app.menu.DocumentType

class NewDocumentItem(type: DocumentType) : DocumentItem(type)
