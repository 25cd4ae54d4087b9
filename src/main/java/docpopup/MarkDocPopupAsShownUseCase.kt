package docpopup

import app.popup.data.DocPopupEntity
import ru.syredex.android.common.database.Database

/** Stores a document popup as shown, so it is not offered again. */
class MarkDocPopupAsShownUseCase(private val database: Database) {

    suspend fun execute(popup: DocPopupEntity) {
        database.docPopupDao().update(listOf(popup.copy(isShown = true)))
    }
}
