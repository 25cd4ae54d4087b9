package app.fines2

import app.common.removeWhitespace
import ru.syredex.android.common.database.Database

/**
 * Tells whether a document number typed on one screen is already stored as another kind of
 * document, e.g. an STS number entered as a driving licence.
 */
class NumberMatchChecker(private val database: Database) {

    data class NumberQuery(val number: String, val type: QueryTable) {

        /** The table the number is looked up in. */
        enum class QueryTable { STS, DL }
    }

    suspend operator fun invoke(query: NumberQuery): Boolean = matches(query)

    /** Numbers are compared without whitespace; a blank number matches nothing. */
    suspend fun matches(query: NumberQuery): Boolean {
        val number = query.number.removeWhitespace()
        if (number.isBlank()) return false
        return when (query.type) {
            NumberQuery.QueryTable.STS -> database.stsDao().findTransportByNumber(number) != null
            NumberQuery.QueryTable.DL -> database.driverLicenseDao().loadAll().any { it.number.removeWhitespace() == number }
        }
    }
}
