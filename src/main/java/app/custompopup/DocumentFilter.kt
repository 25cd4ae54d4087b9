/*
 * Returns the unshown stored document popups that match one screen, document type and document
 * number.
 */
package app.custompopup

import app.popup.data.DocPopupEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Document
import ru.syredex.android.common.utils.Screen

class DocumentFilter(private val database: Database) {

    data class Params(
        val screen: Screen,
        val docType: Document.Type?,
        val docNumber: String?,
    )

    suspend fun filterDocuments(params: Params): List<DocPopupEntity> {
        /**
         * A null type, a type with a null value, or a null number returns an empty list without
         * querying the database.
         */
        if (params.docType?.value == null || params.docNumber == null) return emptyList()

        return database.docPopupDao()
            .getByScreenAndDocument(params.screen.value, params.docType.value, params.docNumber)
            .filterNot { it.isShown }
    }
}
