/*
 * Merges the stored INN, passport and SNILS records into one live list of documents, and passes
 * refresh and auto-sync requests to TaxPreloadRepository.
 */
package taxes2

import app.profile4.TaxPreloadRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils

class TaxRepository(
    private val database: Database,
    private val taxSyncModel: TaxPreloadRepository,
) {

    private fun innFlow() = database.innDao().preferences.map { list -> list.map { Inn(entity = it) } }

    private fun passportFlow() = database.passportDao().getStorage().map { list -> list.map { Passport(entity = it) } }

    private fun snilsFlow() = database.snilsDao().getChanges().map { list -> list.map { Snils(entity = it) } }

    /**
     * combine emits only after all three flows have emitted once, then again on any change, always
     * ordered INN, passport, SNILS.
     */
    fun observeDocuments() = combine(innFlow(), passportFlow(), snilsFlow()) { inn, passport, snils -> inn + passport + snils }

    /**
     * Returns the preload repository's state stream for the given mode.
     */
    fun refresh(refreshMode: TaxPreloadRepository.RefreshMode) = taxSyncModel.observeState(refreshMode)

    fun setAutoSync(isEnabled: Boolean) {
        // The auto-sync flag is passed straight to the preload repository's refresh.
        taxSyncModel.refresh(isEnabled)
    }
}
