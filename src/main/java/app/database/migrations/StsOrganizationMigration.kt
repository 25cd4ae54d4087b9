/*
 * Performs the 27→28 step. The added organization_id has no default, so it is NULL in every
 * existing sts row.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка: sts.organization_id
 */
class StsOrganizationMigration : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query1 = "ALTER TABLE sts ADD COLUMN organization_id INTEGER"
        database.execSQL(query1)
    }
}
