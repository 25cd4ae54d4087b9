/*
 * Performs the 29→30 step by creating the galmelor_policies table, with each row tied to one
 * transport row, plus an index on transport_id.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Таблица полисов ОСАГО.
 */
class GalmelorPoliciesMigration : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // transport_id is NOT NULL and cascades, so deleting a transport removes its policies. The
        // reference is checked at commit, and AUTOINCREMENT keeps ids from being reused.
        val query1 = "CREATE TABLE IF NOT EXISTS galmelor_policies (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, transport_id INTEGER NOT NULL, rsa_id INTEGER, status TEXT, source TEXT NOT NULL, series TEXT NOT NULL, number TEXT NOT NULL, start_date INTEGER, expiration_date INTEGER, company_name TEXT, company_logo_url TEXT, download_url TEXT, preview_url TEXT, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        database.execSQL(query1)

        val query2 = "CREATE INDEX IF NOT EXISTS index_galmelor_policies_transport_id ON galmelor_policies (transport_id)"
        database.execSQL(query2)
    }
}
