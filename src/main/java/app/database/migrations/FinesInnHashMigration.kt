/*
 * Performs the 24→25 step: adds a nullable inn column to fines and rebuilds the hash table so a
 * row can point at a transport, dl or inn row. The old hash table is dropped outright, so its rows
 * are lost and the new table starts empty.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Добавленные поля: fines.inn
 * Пересоздана таблица hash.
 */
class FinesInnHashMigration : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE fines ADD COLUMN inn TEXT")

        database.execSQL("DROP TABLE hash")

        // All three owner columns are nullable and cascade on delete, so removing a transport, dl
        // or inn row removes the hash rows that reference it. AUTOINCREMENT keeps _id values from
        // being reused.
        val queryCreateTableHash = "CREATE TABLE IF NOT EXISTS hash (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, transport_id INTEGER, dl_id INTEGER, inn_id INTEGER, type TEXT NOT NULL, version TEXT, FOREIGN KEY(transport_id) REFERENCES transport (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED , FOREIGN KEY(inn_id) REFERENCES inn(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED , FOREIGN KEY(dl_id) REFERENCES dl (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        database.execSQL(queryCreateTableHash)

        // Each foreign key column gets its own index, so cascade lookups need not scan the whole
        // table.
        val queryCreateIndexHashTransportId = "CREATE INDEX IF NOT EXISTS index_hash_transport_id ON hash (transport_id)"
        database.execSQL(queryCreateIndexHashTransportId)

        val queryCreateIndexHashDlId = "CREATE INDEX IF NOT EXISTS index_hash_dl_id ON hash (dl_id)"
        database.execSQL(queryCreateIndexHashDlId)

        val queryCreateIndexInnDlId = "CREATE INDEX IF NOT EXISTS index_hash_inn_id ON hash (inn_id)"
        database.execSQL(queryCreateIndexInnDlId)
    }
}
