/*
 * Performs the 18→19 step. Existing taxes rows get a NULL parent_id, as the column has no default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка: parent_id
 */
class TaxParentIdMigration : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE taxes ADD COLUMN parent_id INTEGER")
    }
}
