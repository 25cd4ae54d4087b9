/*
 * Creates the widgets table, storing a response text and timestamp per url; url is the primary
 * key, so each url has at most one row.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS widgets " +
                    "(url TEXT NOT NULL, response TEXT NOT NULL, timestamp INTEGER NOT NULL, " +
                    "PRIMARY KEY(url))"
        )
    }
}
