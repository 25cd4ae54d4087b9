/*
 * Drops the cards table and its rows, if present, and creates the logs table of timestamped log
 * text keyed by _id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS cards")

        database.execSQL(
            "CREATE TABLE IF NOT EXISTS logs (_id INTEGER NOT NULL, timestamp INTEGER NOT NULL, " +
              "log TEXT NOT NULL, PRIMARY KEY(_id))"
        )
    }
}
