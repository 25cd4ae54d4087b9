package app.custompopup

import ru.syredex.android.common.database.Database

class DatabaseAccessor(private val database: Database) {
    /**
     * Returns the count of stored unpaid tax documents, with no screen filter.
     */
    suspend fun fetchStored() = database.taxDao().countUnpaid()
}
