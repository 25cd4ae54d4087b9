/*
 * Performs the 16→17 step by dropping and recreating taxes, so stored tax rows are discarded
 * rather than converted, then calls clearAutoUpdateTime on the tax preload repository. The new
 * layout keeps the partial payment columns from the 15→16 step but lacks position and parent_id,
 * which the 17→18 and 18→19 steps add.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

/**
 * Пересоздание таблицы налогов.
 */
class TaxesTableRecreateMigration : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The drop must come first; otherwise IF NOT EXISTS below would keep the old table and its
        // layout.
        database.execSQL("DROP TABLE taxes")

        val query = "CREATE TABLE IF NOT EXISTS taxes (_id INTEGER NOT NULL, status TEXT NOT NULL, ordinance_number TEXT NOT NULL, type INTEGER NOT NULL, type_text TEXT NOT NULL, full_name TEXT NOT NULL, found_by_type INTEGER NOT NULL, inn TEXT NOT NULL, amount INTEGER NOT NULL, year TEXT, is_penalties INTEGER NOT NULL, fns_name TEXT NOT NULL, fns_payee TEXT NOT NULL, fns_inn TEXT NOT NULL, fns_kpp TEXT NOT NULL, fns_bik TEXT NOT NULL, fns_oktmo TEXT NOT NULL, fns_okato TEXT NOT NULL, fns_account TEXT NOT NULL, file_url TEXT NOT NULL, kbk TEXT NOT NULL, execution_status TEXT NOT NULL, execution_completion_date TEXT NOT NULL, progress TEXT NOT NULL, details TEXT NOT NULL DEFAULT '[]', is_partial_payment_available INTEGER NOT NULL DEFAULT 0, min_partial_payment_amount INTEGER NOT NULL DEFAULT 0, payment_flow TEXT, payment_description TEXT, PRIMARY KEY(_id))"
        database.execSQL(query)

        App.component().taxPreloadRepository().clearAutoUpdateTime()
    }
}
