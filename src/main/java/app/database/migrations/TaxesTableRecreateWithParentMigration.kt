/*
 * Performs the 19→20 step the same way as the 16→17 step: drop taxes, create it in a new layout,
 * then call clearAutoUpdateTime on the tax preload repository. Every stored tax row is lost.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

/**
 * Пересоздание таблицы налогов.
 *
 * Колонки убраны: kbk, execution_status, fns_*
 * Колонки добавлены: position, parent_id.
 */
class TaxesTableRecreateWithParentMigration : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE taxes")

        // position and parent_id are declared here directly, because the drop above discards the
        // columns added by the 17→18 and 18→19 steps.
        val query = "CREATE TABLE IF NOT EXISTS taxes (_id INTEGER NOT NULL, position INTEGER NOT NULL DEFAULT 0, parent_id INTEGER, status TEXT NOT NULL, ordinance_number TEXT NOT NULL, type INTEGER NOT NULL, type_text TEXT NOT NULL, full_name TEXT NOT NULL, found_by_type INTEGER NOT NULL, inn TEXT NOT NULL, amount INTEGER NOT NULL, year TEXT, is_penalties INTEGER NOT NULL, file_url TEXT NOT NULL, execution_completion_date TEXT NOT NULL, progress TEXT NOT NULL, details TEXT NOT NULL DEFAULT '[]', is_partial_payment_available INTEGER NOT NULL DEFAULT 0, min_partial_payment_amount INTEGER NOT NULL DEFAULT 0, payment_flow TEXT, payment_description TEXT, PRIMARY KEY(_id))"
        database.execSQL(query)

        App.component().taxPreloadRepository().clearAutoUpdateTime()
    }
}
