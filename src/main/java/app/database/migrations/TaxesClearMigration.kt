/*
 * Performs the 28→29 step: deletes every taxes row while keeping the table and its columns, then
 * calls clearAutoUpdateTime on the tax preload repository.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

/**
 * Удаление всех налогов.
 */
class TaxesClearMigration : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "DELETE FROM taxes"
        database.execSQL(query)
        App.component().taxPreloadRepository().clearAutoUpdateTime()
    }
}
