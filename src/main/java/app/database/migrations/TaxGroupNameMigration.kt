/*
 * Performs the 33→34 step. group_name is nullable, so existing taxes rows read NULL until they are
 * rewritten.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка: group_name
 */
class TaxGroupNameMigration : Migration(33, 34) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query = "ALTER TABLE taxes ADD COLUMN group_name TEXT"
        database.execSQL(query)
    }
}
