/*
 * Adds the policies table for schema 5. Each policy points to an sts row through sts_id, and ON
 * DELETE CASCADE removes its policies when that sts row is deleted, provided foreign key
 * enforcement is on.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS policies " +
                    "(_id INTEGER NOT NULL, series TEXT NOT NULL, number TEXT NOT NULL, " +
                    "end_date TEXT NOT NULL, status " +
                    "INTEGER NOT NULL, company_name TEXT NOT NULL, company_logo_url TEXT NOT NULL, " +
                    "images TEXT NOT NULL, sts_id INTEGER NOT NULL, " +
                    "PRIMARY KEY(_id)," +
                    "FOREIGN KEY(sts_id) REFERENCES sts(_id) ON UPDATE NO ACTION ON DELETE " +
                  "CASCADE )"
        )
    }
}
