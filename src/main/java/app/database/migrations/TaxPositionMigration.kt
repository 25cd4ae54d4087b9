/*
 * Performs the 17→18 step. The NOT NULL position column needs its default, which sets every
 * existing tax row to 0.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка: position
 */
class TaxPositionMigration : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE taxes ADD COLUMN position INTEGER NOT NULL DEFAULT 0")
    }
}
