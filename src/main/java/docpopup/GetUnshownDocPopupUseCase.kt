package docpopup

import app.popup.data.DocPopupEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.utils.Screen

/**
 * The stored document popups of a screen not shown yet; with a document type and number given,
 * only those of that document.
 */
class GetUnshownDocPopupUseCase(private val database: Database) {

    class Params(val screen: Screen, val docType: String?, val docNumber: String?)

    suspend fun execute(params: Params): List<DocPopupEntity> {
        val dao = database.docPopupDao()
        val popups = if (params.docType != null && params.docNumber != null) {
            dao.getByScreenAndDocument(params.screen.value, params.docType, params.docNumber)
        } else {
            dao.getByScreen(params.screen.value)
        }
        return popups.filterNot { it.isShown }
    }
}
