/*
 * Adds begin_date to policies; SQLite requires a default for a new NOT NULL column, so existing
 * rows get ''.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE policies ADD COLUMN begin_date TEXT NOT NULL DEFAULT ''"
        )
    }
}
