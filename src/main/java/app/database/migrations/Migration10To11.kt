/*
 * Rebuilds the schema with profile at the root. Five old tables are dropped, and a tree of tables
 * is created: document, transport and organization point at profile; the identity documents dl,
 * passport and inn point at document; the vehicle papers sts, pts, dc, policies and
 * transport_owner point at transport. Every link is ON DELETE CASCADE, so deleting one profile
 * removes everything beneath it. Rows of the dropped tables are not copied, so those tables start
 * empty.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration10To11 : Migration(10, 11) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The plain DROP TABLE form needs each of these five tables to exist at version 10. If one
        // is missing, SQLite raises an error and the migration stops. sts, dl, inn, hash and
        // policies are then created again below with their new columns.
        database.execSQL("DROP TABLE sts")
        database.execSQL("DROP TABLE dl")
        database.execSQL("DROP TABLE inn")
        database.execSQL("DROP TABLE hash")
        database.execSQL("DROP TABLE policies")

        // profile holds only its key, and the other tables hang off it through profile_id.
        database.execSQL("CREATE TABLE IF NOT EXISTS profile (_id INTEGER NOT NULL, PRIMARY KEY(_id))")

        // DEFERRABLE INITIALLY DEFERRED makes SQLite check the reference at commit rather than at
        // each statement, when foreign key enforcement is on. This lets a child row be written
        // before its parent within one transaction.
        database.execSQL("CREATE TABLE IF NOT EXISTS document (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        // Each foreign key column gets its own index, which lets a cascading delete find child
        // rows without scanning the whole child table.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_document_profile_id ON document (profile_id)")

        // plate_number and plate_region are the only nullable text columns here. fines_count and
        // is_fines_loaded must be given on every insert because they have no default.
        database.execSQL("CREATE TABLE IF NOT EXISTS transport (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, custom_name TEXT NOT NULL, plate_number TEXT, plate_region TEXT, fines_count INTEGER NOT NULL, is_fines_loaded INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_transport_profile_id ON transport (profile_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS dl (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, experience_start_date TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, is_fines_loaded INTEGER NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_dl_profile_document_id ON dl (profile_document_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS sts (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, mark TEXT NOT NULL, model TEXT NOT NULL, year INTEGER, engine_power REAL, vin TEXT NOT NULL, body_number TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_sts_transport_id ON sts (transport_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS pts (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, engine_model TEXT NOT NULL, engine_number TEXT NOT NULL, engine_volume REAL, color TEXT NOT NULL, gross_weight REAL, unladen_weight REAL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_pts_transport_id ON pts (transport_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS dc (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_dc_transport_id ON dc (transport_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS policies (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, series TEXT NOT NULL, number TEXT NOT NULL, begin_date TEXT NOT NULL, end_date TEXT NOT NULL, status INTEGER NOT NULL, company_name TEXT NOT NULL, company_logo_url TEXT NOT NULL, images TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_policies_transport_id ON policies (transport_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS transport_owner (_id INTEGER PRIMARY KEY NOT NULL, transport_id INTEGER NOT NULL, surname TEXT NOT NULL, name TEXT NOT NULL, patronymic TEXT NOT NULL, address TEXT NOT NULL, FOREIGN KEY(transport_id) REFERENCES transport(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_transport_owner_transport_id ON transport_owner (transport_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS passport (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_passport_profile_document_id ON passport (profile_document_id)")

        database.execSQL("CREATE TABLE IF NOT EXISTS inn (_id INTEGER PRIMARY KEY NOT NULL, profile_document_id INTEGER NOT NULL, number TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, FOREIGN KEY(profile_document_id) REFERENCES document(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_inn_profile_document_id ON inn (profile_document_id)")

        // hash is the only table with AUTOINCREMENT, so its ids are never reused after deletion.
        // transport_id and dl_id are both nullable, so a row may point at a transport, a dl, both
        // or neither. For example, deleting profile 5 removes its documents, then their dl rows,
        // then any hash row whose dl_id named one of those.
        database.execSQL("CREATE TABLE IF NOT EXISTS hash (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, transport_id INTEGER, dl_id INTEGER, type TEXT NOT NULL, version TEXT, FOREIGN KEY(transport_id) REFERENCES transport (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED , FOREIGN KEY(dl_id) REFERENCES dl (_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_hash_transport_id ON hash (transport_id)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_hash_dl_id ON hash (dl_id)")

        // organization hangs directly off profile, like document and transport.
        database.execSQL("CREATE TABLE IF NOT EXISTS organization (_id INTEGER PRIMARY KEY NOT NULL, profile_id INTEGER NOT NULL, name TEXT NOT NULL, inn TEXT NOT NULL, kpp TEXT NOT NULL, address TEXT NOT NULL, type INTEGER NOT NULL, FOREIGN KEY(profile_id) REFERENCES profile(_id) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
        database.execSQL("CREATE INDEX IF NOT EXISTS index_organization_profile_id ON organization (profile_id)")
    }
}
