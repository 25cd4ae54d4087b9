/*
 * Deletes a passport on the server and then locally, together with the taxes tied to its number.
 * loadAndSyncPassport reads the local row, calls the API delete, and chains the local cleanup and
 * a tax preload reset onto that result. If no local row exists, it returns success without any API
 * request.
 */
package app.tax.sync

import api2.ApiService
import app.profile4.TaxPreloadRepository
import either.Either
import either.sequenceFlatMapSuspend
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.profile.entities.Passport

class PassportTaxSync(
    private val api: ApiService,
    private val database: Database,
    private val taxSyncModel: TaxPreloadRepository,
) {

    suspend fun loadAndSyncPassport(params: Params): Either<Exception, Unit> {
        val passport =
            Passport(database.passportDao().getPassportById(params.id) ?: return Either.Success(Unit))
        return api.deletePassport(passport.id)
            .sequenceFlatMapSuspend {
                syncPassport(passport)
                // Runs after the local deletions, so the preload state is reset only once the
                // passport and its taxes are gone.
                taxSyncModel.resetState()
            }
    }

    /**
     * The passport was read before this deletion, so its number is still available for deleting
     * its taxes.
     */
    private suspend fun syncPassport(passport: Passport) {
        awaitDelay(passport.id)
        deletePassportTaxes(passport)
    }

    private suspend fun awaitDelay(id: Long) {
        // Deletes the local passport row by its id.
        database.passportDao().deletePassportsByIds(listOf(id))
    }

    private suspend fun deletePassportTaxes(passport: Passport) {
        val documentType = Tax.Document.Type.PASSPORT.value
        val passportNumber = passport.number
        // Both tables are matched on the passport document type plus the number, so other document
        // types with the same number are kept.
        database.taxDao().deleteDocumentsByNumber(documentType, passportNumber)
        database.taxUnitedDao().deleteByDocument(documentType, passportNumber)
    }

    data class Params(val id: Long)
}
