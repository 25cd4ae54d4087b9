package app.payment.mvp

import app.core.PreferencesManager
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import taxes.TaxUnitedEntity
import xe.mapToIds
import xe.mapToNumbers

class TaxRepository(
    private val database: Database,
    private val preferencesManager: PreferencesManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) {
    // Maps every stored document number to the name shown for that document.
    private suspend fun loadDocumentNames(): Map<String, String> = coroutineScope {
        // The three reads start together and are awaited in turn, so the total wait is set by the
        // slowest one.
        val innsDeferred = async { database.innDao().getAll() }
        val passportsDeferred = async { database.passportDao().getAllPassports() }
        val snilsesDeferred = async { database.snilsDao().getAll() }

        val inns = innsDeferred.await()
        val passports = passportsDeferred.await()
        val snilses = snilsesDeferred.await()

        withContext(coroutineDispatcherProvider.io) {
            // Map plus lets later entries win, so a number stored as both INN and SNILS gets the
            // SNILS series.
            inns.associate { it.number to Inn(it).series } +
                    passports.associate { it.number to Passport(it).series } +
                    snilses.associate { it.number to Snils(it).series }
        }
    }

    /**
     * Any TaxDocument other than Inn, Passport or Snils throws, so findTaxes and findUnitedTaxes
     * throw for it too.
     */
    private fun TaxDocument.toDocumentType() = when (this) {
        is Inn -> Tax.Document.Type.INN
        is Passport -> Tax.Document.Type.PASSPORT
        is Snils -> Tax.Document.Type.SNILS
        else -> throw IllegalArgumentException("Unknown tax document")
    }

    suspend fun getTaxes(): List<Tax> {
        val documents = loadDocumentNames()
        return database.taxDao().clearDocuments().mapToIds().let { taxes: List<Tax> ->
            withContext(coroutineDispatcherProvider.io) {
                taxes.map {
                    it.apply {
                        // apply changes each Tax in place and returns it; with no name found, for
                        // example "123" missing from the map, the note becomes "123".
                        note = documents[document.number] ?: document.number
                    }
                }
            }
        }
    }

    suspend fun getUnitedTaxes(): List<TaxUnited> {
        val documents = loadDocumentNames()
        // Same labelling as getTaxes, with the same fallback, but without switching to the io
        // dispatcher.
        return unitedTaxes().mapToNumbers().map {
            it.apply { docName = documents[document.number] ?: document.number }
        }
    }

    suspend fun countDocuments(): Int = coroutineScope {
        val inn = async { database.innDao().getAll().size }
        val passport = async { database.passportDao().getPassportIds() }
        val snils = async { database.snilsDao().getAll().size }
        // Sums the INN count, the result of getPassportIds() and the SNILS count.
        inn.await() + passport.await() + snils.await()
    }

    suspend fun findTaxes(document: TaxDocument): List<Tax> =
        database.taxDao().updateDocument(
                type = document.toDocumentType().value,
                number = document.number
            ).mapToIds()

    suspend fun findUnitedTaxes(document: TaxDocument): List<TaxUnited> =
        unitedTaxes().filter {
            // A united tax matches only when both type and number agree; the filter runs in memory
            // over every stored united tax.
            it.documentEntity.type == document.toDocumentType() && it.documentEntity.number == document.number
        }.mapToNumbers()

    /** Every stored united tax: TaxDataSource declares load() untyped, its Room implementation returns this list. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun unitedTaxes(): List<TaxUnitedEntity> = database.taxUnitedDao().load() as List<TaxUnitedEntity>
}
