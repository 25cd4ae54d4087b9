/*
 * Marks a document popup as shown by saving a copy with isShown set to true through docPopupDao.
 */
package app.custompopup

import app.popup.data.DocPopupEntity
import ru.syredex.android.common.database.Database

class FineFlagUpdater(private val database: Database) {
    suspend fun markFinesSeen(entity: DocPopupEntity) {
        val updated = entity.copy(isShown = true)
        database.docPopupDao().update(listOf(updated))
    }
}
