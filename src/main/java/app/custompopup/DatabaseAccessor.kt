package app.custompopup

import ru.syredex.android.common.database.Database

class DatabaseAccessor(private val database: Database) {
    /**
     * Returns every row from getDao7().getAll(), with no screen filter.
     */
    suspend fun fetchStored() = database.getDao7().getAll()
}
