/*
 * Creates the hash table, where each row may reference an sts row, a dl row, both or neither,
 * since both keys are nullable. Deleting a referenced row deletes the hash row, and the deferred
 * checks run only at commit.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS hash " +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sts_id INTEGER, dl_id INTEGER, " +
                "type TEXT NOT NULL, version TEXT, " +
                "FOREIGN KEY(sts_id) REFERENCES sts(_id) ON UPDATE NO ACTION ON DELETE CASCADE " +
                "DEFERRABLE INITIALLY DEFERRED , FOREIGN KEY(dl_id) " +
                "REFERENCES " +
                "dl(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED" +
                ")"
        )
    }
}
