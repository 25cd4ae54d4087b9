/*
 * Performs the 30→31 step. It adds a nullable dispute_url to fines, which stays NULL in existing
 * rows, and creates a widgets_by_screen table.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонка fines.dispute_url.
 *
 * Таблица widgets_by_screen.
 */
class FinesDisputeWidgetsMigration : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val query1 = "ALTER TABLE fines ADD COLUMN dispute_url TEXT"
        database.execSQL(query1)

        // The composite key allows one row per screen and space pair, so a second insert for the
        // same pair conflicts.
        val query2 = "CREATE TABLE IF NOT EXISTS widgets_by_screen (screen TEXT NOT NULL, space TEXT NOT NULL, response TEXT NOT NULL, timestamp INTEGER NOT NULL, PRIMARY KEY(screen, space))"
        database.execSQL(query2)
    }
}
