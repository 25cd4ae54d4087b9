/*
 * Performs the 26→27 step by adding is_paid_by_service to taxes. Existing rows take the default 0,
 * as SQLite requires for a NOT NULL column.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Добавлена колонка: is_paid_by_service.
 */
class TaxServiceFlagMigration : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE taxes ADD COLUMN is_paid_by_service INTEGER NOT NULL DEFAULT 0"
        database.execSQL(query)
    }
}
