/*
 * Performs the 22→23 step by adding is_127_error to sts, which sets every existing row to 0
 * through the required default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка: is_127_error.
 */
class StsErrorFlagMigration : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val queryStsAddressFlag = "ALTER TABLE sts ADD COLUMN is_127_error INTEGER NOT NULL DEFAULT 0"
        database.execSQL(queryStsAddressFlag)
    }
}
