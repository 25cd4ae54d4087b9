/*
 * Marks a screen popup as shown by saving a copy with isShown true through updatePopups.
 */
package app.custompopup

import popup.storage.PopupEntity
import ru.syredex.android.common.database.Database

class OrderFlagUpdater(private val database: Database) {
    suspend fun markOrdersSeen(entity: PopupEntity) {
        val updated = entity.copy(isShown = true)
        database.screenPopupDao().updatePopups(listOf(updated))
    }
}
