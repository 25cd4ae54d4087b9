/*
 * Loads a tax by id from the database and attaches a readable name for the document it refers to.
 * It reads the tax table first and falls back to the united tax table. It then fetches the INN,
 * passport or SNILS record named by the tax and writes that record's series, or its number, onto
 * the results.
 */
package tax.document

import app.common.FlavorProvider
import app.core.CrashlyticsLogger
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Inn
import ru.syredex.android.common.entities.Tax
import ru.syredex.android.common.entities.Tax.Document
import ru.syredex.android.common.entities.TaxDocument
import ru.syredex.android.common.entities.TaxUnited
import ru.syredex.android.profile.entities.Passport
import ru.syredex.android.profile.entities.Snils
import xe.isEnp

class TaxDocumentLoader(private val database: Database,
                        private val crashlyticsManager: CrashlyticsLogger,
                        private val flavorProvider: FlavorProvider) {

    data class Params(val id: Long)
    data class TaxInfo(val tax: Tax? = null, val taxUnited: TaxUnited? = null)

    suspend fun loadTaxInfo(params: Params): TaxInfo {
        /**
         * Destructuring a TaxInfo that holds only the tax leaves taxUnited null until the fallback
         * lookup sets it.
         */
        var (tax, taxUnited) = TaxInfo(
                database.taxDao().findDocumentById(params.id)?.toTax()
        )
        // A missing or ENP tax is looked up in the united tax records as well
        if (tax == null || tax.isEnp()) {
            if (tax == null) {
                val exception = IllegalStateException("Tax is null!")
                // Debug builds fail fast here, while release builds log the error and go on to the
                // united lookup.
                if (flavorProvider.isDebugBuild) throw exception
                crashlyticsManager.logException(exception)
            }
            taxUnited = database.taxUnitedDao().findById(params.id)?.toTaxUnited()
        }
        /**
         * When neither record names a document, the records are returned as found, with no note or
         * docName set.
         */
        val document = (tax?.document ?: taxUnited?.document) ?: return TaxInfo(tax, taxUnited)
        val taxDocument: TaxDocument = when (document.type) {
            // If no row matches the document number, the loader returns early and leaves note and
            // docName unset.
            Document.Type.INN -> Inn(database.innDao().findByNumber(document.number) ?: return TaxInfo(tax, taxUnited))
            Document.Type.PASSPORT -> Passport(database.passportDao().getPassportByNumber(document.number) ?: return TaxInfo(tax, taxUnited))
            Document.Type.SNILS -> Snils(database.snilsDao().getByNumber(document.number) ?: return TaxInfo(tax, taxUnited))
        }

        /**
         * Series wins over number, so a passport with series 1234 gets note 1234, while a document
         * with no series gets its number.
         */
        tax?.note = taxDocument.series ?: taxDocument.number
        taxUnited?.docName = taxDocument.series ?: taxDocument.number
        return TaxInfo(tax, taxUnited)
    }
}
