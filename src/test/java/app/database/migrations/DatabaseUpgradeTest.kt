/*
 * Each pass deletes vendor.db, lets Room create the current schema, replays the undo statements
 * from 35 down to the chosen version, seeds whatever tables exist there and stamps the version,
 * then reopens the file through AppModule.provideDatabase so the real migrations bring it back to
 * 35. The results are read both with plain queries and through the fine DAO. The app's own
 * connection to vendor.db must be closed first, which appsOwnDatabaseClosed does before every
 * test.
 */
package app.database.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.runBlocking
import app.di.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.common.app.App
import ru.syredex.android.common.database.Database
import start.TestKit

/**
 * An installed database of each older version opens through the app's own provideDatabase at the current schema (Room
 * checks each table) and keeps the rows its migrations carry. Each old schema is the current one with what the later
 * migrations add undone; the legacy "arts" file holds the rows the oldest migrations copy from it.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseUpgradeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /**
         * The STS number the legacy file, the seeded orders, fines and STS row all share, so
         * migrations that match by number can link them.
         */
        private const val STS = "7700123456"
        /**
         * The taxes columns at version 16; undo[17] rebuilds the table from it, and undo[20] from
         * it with year turned to TEXT and three columns appended.
         */
        private const val TAX_V16 = "_id INTEGER NOT NULL, status TEXT NOT NULL, ordinance_number TEXT NOT NULL, type INTEGER NOT NULL, type_text TEXT NOT NULL, full_name TEXT NOT NULL, found_by_type INTEGER NOT NULL, inn TEXT NOT NULL, amount INTEGER NOT NULL, is_penalties INTEGER NOT NULL, fns_name TEXT NOT NULL, fns_payee TEXT NOT NULL, fns_inn TEXT NOT NULL, fns_kpp TEXT NOT NULL, fns_bik TEXT NOT NULL, fns_oktmo TEXT NOT NULL, fns_okato TEXT NOT NULL, fns_account TEXT NOT NULL, file_url TEXT NOT NULL, kbk TEXT NOT NULL, execution_status TEXT NOT NULL, execution_completion_date TEXT NOT NULL, progress TEXT NOT NULL, year INTEGER, details TEXT NOT NULL DEFAULT '[]', is_partial_payment_available INTEGER NOT NULL DEFAULT 0, min_partial_payment_amount INTEGER NOT NULL DEFAULT 0, payment_flow TEXT"
        /**
         * The taxes columns at versions 20 and 21, from which undo[22] rebuilds the table after
         * dropping it.
         */
        private const val TAX_V20 = "_id INTEGER NOT NULL, position INTEGER NOT NULL DEFAULT 0, parent_id INTEGER, status TEXT NOT NULL, ordinance_number TEXT NOT NULL, type INTEGER NOT NULL, type_text TEXT NOT NULL, full_name TEXT NOT NULL, found_by_type INTEGER NOT NULL, inn TEXT NOT NULL, amount INTEGER NOT NULL, year TEXT, is_penalties INTEGER NOT NULL, file_url TEXT NOT NULL, execution_completion_date TEXT NOT NULL, progress TEXT NOT NULL, details TEXT NOT NULL DEFAULT '[]', is_partial_payment_available INTEGER NOT NULL DEFAULT 0, min_partial_payment_amount INTEGER NOT NULL DEFAULT 0, payment_flow TEXT, payment_description TEXT, PRIMARY KEY(_id)"
        /**
         * The foreign key clause of the hash table as undo[25] and undo[11] recreate it.
         */
        private const val FK = "ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED"

        /**
         * One DROP COLUMN statement per column, so several undo entries can be joined with +.
         */
        private fun drop(table: String, vararg columns: String) = columns.map { "ALTER TABLE $table DROP COLUMN $it" }
        private fun tables(vararg names: String) = names.map { "DROP TABLE $it" }

        /** undo[v]: what the migration to version v added, undone (from v back to v - 1). */
        private val undo: Map<Int, List<String>> = mapOf(
            35 to tables("feature_config"),
            34 to drop("taxes", "group_name"),
            33 to tables("taxes_united"),
            32 to drop("fines", "sts_id", "inn_id", "license_id") + drop("orders", "sts_id", "inn_id", "license_id"),
            31 to drop("fines", "dispute_url") + tables("widgets_by_screen"),
            30 to tables("galmelor_policies"),
            28 to drop("sts", "organization_id"),
            27 to drop("taxes", "is_paid_by_service"),
            26 to tables("popups_doc", "popups_screen"),
            25 to drop("fines", "inn") + tables("hash") + listOf(
                "CREATE TABLE hash (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, transport_id INTEGER, dl_id INTEGER, type TEXT NOT NULL, version TEXT, FOREIGN KEY(transport_id) REFERENCES transport (_id) $FK, FOREIGN KEY(dl_id) REFERENCES dl (_id) $FK)",
                "CREATE INDEX index_hash_transport_id ON hash (transport_id)", "CREATE INDEX index_hash_dl_id ON hash (dl_id)",
            ),
            24 to drop("fines", "accrual_original_amount") + drop("orders", "accrual_original_amount", "amount_to_pay"),
            23 to drop("sts", "is_127_error"),
            22 to drop("inn", "display_name") + drop("passport", "birthday", "number", "display_name") + tables("snils", "taxes") +
                "CREATE TABLE taxes ($TAX_V20)",
            21 to drop("orders", "is_new_order", "creation_date"),
            20 to tables("taxes") + "CREATE TABLE taxes (${TAX_V16.replace("year INTEGER", "year TEXT")}, payment_description TEXT, position INTEGER NOT NULL DEFAULT 0, parent_id INTEGER, PRIMARY KEY(_id))",
            19 to drop("taxes", "parent_id"),
            18 to drop("taxes", "position"),
            17 to tables("taxes") + "CREATE TABLE taxes ($TAX_V16, PRIMARY KEY(_id))",
            16 to drop("taxes", "is_partial_payment_available", "min_partial_payment_amount", "payment_flow"),
            15 to drop("orders", "deleted_by_user", "deleted_date") + drop("fines", "deleted_by_user", "deleted_date") +
                "ALTER TABLE fines ADD COLUMN gibdd_map_url TEXT",
            14 to drop("fines", "days_left_to_pay"),
            13 to drop("taxes", "year", "details"),
            12 to tables("taxes"),
            11 to tables("profile", "document", "transport", "pts", "dc", "passport", "transport_owner", "organization", "sts", "dl", "inn", "hash", "policies") + listOf(
                "CREATE TABLE inn (_id INTEGER NOT NULL, number TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE dl (_id INTEGER NOT NULL, number TEXT NOT NULL, issue_date TEXT NOT NULL, first_issue_date TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, is_fines_loaded INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE sts (_id INTEGER NOT NULL, grz TEXT NOT NULL, number TEXT NOT NULL, model TEXT NOT NULL, customName TEXT NOT NULL, fines_count INTEGER NOT NULL, is_fines_loaded INTEGER NOT NULL, PRIMARY KEY(_id))",
                "CREATE TABLE policies (_id INTEGER NOT NULL, series TEXT NOT NULL, number TEXT NOT NULL, end_date TEXT NOT NULL, status INTEGER NOT NULL, company_name TEXT NOT NULL, company_logo_url TEXT NOT NULL, images TEXT NOT NULL, sts_id INTEGER NOT NULL, begin_date TEXT NOT NULL DEFAULT '', PRIMARY KEY(_id), FOREIGN KEY(sts_id) REFERENCES sts(_id) ON UPDATE NO ACTION ON DELETE CASCADE)",
                "CREATE TABLE hash (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sts_id INTEGER, dl_id INTEGER, type TEXT NOT NULL, version TEXT, FOREIGN KEY(sts_id) REFERENCES sts(_id) $FK, FOREIGN KEY(dl_id) REFERENCES dl(_id) $FK)",
            ),
            10 to tables("widgets"),
            9 to tables("hash"),
            8 to tables("fines"),
            7 to drop("policies", "begin_date"),
            6 to tables("logs"),
            5 to tables("policies"),
            4 to tables("inn", "dl", "sts"),
            3 to tables("orders"),
            2 to tables("user"),
        )

        /**
         * Looks the name up in sqlite_master, so installed only seeds the tables that exist at the
         * rolled-back version.
         */
        private fun SupportSQLiteDatabase.has(table: String) =
            query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use { it.count > 0 }

        /** Inserts the given values that the table has at this version; other NOT NULL columns get 0 or ''. */
        private fun SupportSQLiteDatabase.row(table: String, vararg given: Pair<String, Any?>) {
            // Collects the row to insert; placeholders go in first and the given values overwrite
            // them.
            val values = ContentValues()
            val columns = query("PRAGMA table_info($table)").use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map { col ->
                    if (col.getInt(3) == 1 && col.isNull(4)) values.put(col.getString(1), if (col.getString(2).startsWith("INT")) "0" else "")
                    col.getString(1)
                }.toList()
            }
            // Values for columns the table lacks at this version are dropped, so one call fits
            // every version; a null value becomes NULL and the rest are stored as their text.
            given.filter { it.first in columns }.forEach { (k, v) -> values.put(k, v?.toString()) }
            // CONFLICT_ABORT makes a constraint failure abort the insert rather than replace or
            // skip a row.
            insert(table, SQLiteDatabase.CONFLICT_ABORT, values)
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The app's start writes to its own vendor.db from a background coroutine (WidgetListRepository.clearCache): once it
     * has, that connection closes, so it can't open and lock a file that a test installs under the same name.
     */
    @Before
    fun appsOwnDatabaseClosed() {
        val own = App.component().database()
        // Waits until the app's database is open, then uses and closes its connection so the file
        // is free for installed.
        TestKit.idleUntil { own.isOpen }
        own.openHelper.writableDatabase.query("SELECT 1").close()
        own.close()
    }

    /** The legacy file the migrations to 4, 8 and 12 read and the one to 12 deletes: an inn, a licence, an STS, a paid fine, a tax. */
    private fun legacyArts() = context.openOrCreateDatabase("arts", 0, null).apply {
        execSQL("CREATE TABLE inn (_id INTEGER PRIMARY KEY, inn TEXT)")
        execSQL("CREATE TABLE tasks (_id INTEGER PRIMARY KEY, driver_license TEXT)")
        execSQL("CREATE TABLE sts (_id INTEGER PRIMARY KEY, vehiclePlate TEXT, stsNumber TEXT, vehicleModel TEXT, fines_count INTEGER)")
        execSQL("CREATE TABLE fines (_id TEXT, status TEXT, amount INTEGER, ordinance_number TEXT, sts_number TEXT, offence_time INTEGER, coordinates_lat REAL, coordinates_lng REAL, gibdd_coordinates_lat REAL, gibdd_coordinates_lng REAL, photos TEXT, discount_until TEXT, full_amount INTEGER)")
        execSQL("CREATE TABLE fine_pay_status (fine_id TEXT, position INTEGER, status INTEGER, isDiscountPayment INTEGER, date TEXT, text TEXT)")
        execSQL("CREATE TABLE taxes (_id TEXT, status TEXT, ordinance_number TEXT, amount INTEGER, inn TEXT)")
        execSQL("INSERT INTO inn VALUES (7, '770112345678')")
        execSQL("INSERT INTO tasks VALUES (6, '7712345678')")
        // The STS row carries the shared number, the same one the legacy fine below is filed
        // under.
        execSQL("INSERT INTO sts VALUES (5, 'А123ВС77', '$STS', 'Lada', 1)")
        // The amounts 500 and 1000 come out of the migration to 8 as 50000 and 100000, and the
        // empty entry in the comma list of photos is dropped, leaving a.jpg and b.jpg.
        execSQL("INSERT INTO fines VALUES ('9', 'paid', 500, '18810177000000000009', '$STS', 1600000000000, 55.75, 37.62, 55.7, 37.6, 'a.jpg,,b.jpg', '2020-10-01', 1000)")
        // Inserted with position 2 before position 1, so the expected order Sent then Paid shows
        // the migration sorts by position, not by insertion.
        execSQL("INSERT INTO fine_pay_status VALUES ('9', 2, 1, 0, '2020-09-14', 'Paid'), ('9', 1, 1, 0, '2020-09-13', 'Sent')")
        // This legacy tax never appears after the upgrade, since the migration to 29 clears the
        // taxes.
        execSQL("INSERT INTO taxes VALUES ('8', 'notpaid', '18209965210000000008', 150000, '770112345678')")
        version = 29
        close()
    }

    /** The current schema rolled back to [version], holding a user, an order, a fine, a car with its STS and a tax where they exist. */
    private fun installed(version: Int) {
        // With the file deleted beforehand and no migrations given, opening the helper creates the
        // current schema at 35, the point the undo steps go back from.
        val room = Room.databaseBuilder(context, Database::class.java, "vendor.db").build()
        room.openHelper.writableDatabase.apply {
            // Off so tables can be dropped and rows inserted before the rows they reference, such
            // as an order's sts_id 3 before STS 3 exists.
            execSQL("PRAGMA foreign_keys = OFF")
            // Runs undo[35] first and undo[version + 1] last; versions without an entry, such as
            // 29, add nothing. For version 10 that is 35 down to 11.
            for (v in 35 downTo version + 1) undo[v].orEmpty().forEach(::execSQL)
            if (has("user")) row("user", "_id" to 1, "user_id" to 42)
            // Columns such as sts_id exist only from 32 on; row drops them at earlier versions.
            if (has("orders")) row("orders", "_id" to 1, "amount" to 1500, "number" to "N1", "uin" to "UIN1", "sts" to STS, "sts_id" to 3, "status" to "notpaid")
            if (has("fines")) row("fines", "_id" to 2, "sts" to STS, "sts_id" to 3, "fine_status" to "notpaid", "fine_amount" to 50000, "amount_to_pay" to 50000, "ordinance_number" to "18810177000000000002", "progress" to "[]",
                "coordinates" to """{"latitude":55.75,"longitude":37.62}""", "gibdd_coordinates" to """{"latitude":55.7,"longitude":37.6}""",
                "photos" to """["a.jpg","b.jpg"]""", "discount_info" to """{"discountUntil":"2020-10-01","fullAmount":100000}""")
            // profile and transport both come back at version 11, so the profile the car points to
            // is seeded together with it.
            if (has("transport")) {
                row("profile", "_id" to 1)
                row("transport", "_id" to 1, "profile_id" to 1, "custom_name" to "Lada")
            }
            // At versions 4 to 10 this row goes into the older sts table without transport_id; the
            // migration to 11 discards it.
            if (has("sts")) row("sts", "_id" to 3, "transport_id" to 1, "number" to STS, "grz" to "А123ВС77")
            if (has("taxes")) row("taxes", "_id" to 4, "status" to "notpaid", "ordinance_number" to "18209965210000000004", "amount" to 150000, "inn" to "770112345678", "document_type" to "inn", "document_number" to "770112345678")
            // Set last, after the schema changes, so the rolled-back version is what the next open
            // sees and migrates from.
            this.version = version
        }
        // Closed so provideDatabase can open the same file.
        room.close()
        // Only versions up to 11 still run the migration to 12, which deletes the legacy file;
        // from 12 on the file is not created.
        if (version <= 11) legacyArts()
    }

    /**
     * Each row as its columns joined with commas, NULL shown as -.
     */
    private fun SupportSQLiteDatabase.rows(sql: String): List<String> = query(sql).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString(",") { c.getString(it) ?: "-" } else null }.toList()
    }

    @Test
    fun aNewInstallGetsTheCurrentSchemaAndTheUserTheOldAppKeptInThePreferences() {
        val preferences = App.component().preferences()
        // No file, so provideDatabase creates the database instead of migrating one.
        context.deleteDatabase("vendor.db")
        preferences.putString("prefs_user", """{"id":42,"msisdn":"79001234567"}""")
        val created = AppModule().run { provideDatabase(context, provideMoshi(), preferences) }
        val db = created.openHelper.writableDatabase
        assertEquals(35, db.version)
        // The user stored in the preferences becomes the user row with _id 1.
        assertEquals(listOf("1,42,79001234567"), db.rows("SELECT _id, user_id, msisdn FROM user"))
        assertEquals(emptyList<Any>(), runBlocking { created.fineDao().loadAll() })
        created.close()
        // Clears the stored user again for the other test.
        preferences.putString("prefs_user", "")
    }

    @Test
    fun everyOlderVersionOpensAtTheCurrentSchemaKeepingTheRowsItsMigrationsCarry() {
        val preferences = App.component().preferences()
        // Each version starts from a deleted file, so no version's rows carry into the next pass.
        for (version in 1..34) {
            context.deleteDatabase("vendor.db")
            installed(version)
            // Before version 2 the user lived in the preferences.
            preferences.putString("prefs_user", if (version == 1) """{"id":42,"msisdn":"79001234567"}""" else "")

            val upgraded = AppModule().run { provideDatabase(context, provideMoshi(), preferences) }
            val db = upgraded.openHelper.writableDatabase
            val at = "from version $version"
            assertEquals(at, 35, db.version)
            // From version 2 on this is the seeded user row; at version 1 it comes from the
            // preferences.
            assertEquals(at, listOf("1,42"), db.rows("SELECT _id, user_id FROM user"))
            // Orders from 3 on; STS rows from 11 on (the migration to 11 rebuilt the document tables empty), and the
            // migration to 32 links fines and orders to them by number.
            val stsId = if (version >= 11) "3" else "-"
            // amount_to_pay and deleted_by_user read 0 at every version that has orders.
            assertEquals(at, if (version >= 3) listOf("1,1500,0,0,$stsId") else emptyList<String>(),
                db.rows("SELECT _id, amount, amount_to_pay, deleted_by_user, sts_id FROM orders"))
            // is_127_error reads 0 whether seeded or added by the migration to 23; transport_id is
            // the seeded car 1.
            assertEquals(at, if (version >= 11) listOf("3,$STS,0,1") else emptyList<String>(), db.rows("SELECT _id, number, is_127_error, transport_id FROM sts"))
            // Fines from 8 on; before that the migration to 8 copied them from the legacy file (amounts in kopecks, the
            // pay statuses in order of position). Read as the app reads them.
            val fine = runBlocking { upgraded.fineDao().loadAll() }.single()
            // The fine's sts_id is 3 from 11 on and null before, as stsId says; coordinates,
            // photos and the full amount read the same whether seeded as JSON or copied from the
            // legacy columns.
            assertEquals(at, listOf(if (version >= 8) 2L else 9L, STS, 50000L, stsId.toLongOrNull(), "55.75 37.62", "55.7 37.6", listOf("a.jpg", "b.jpg"), 100000),
                listOf(fine.id, fine.stsNumber, fine.fineAmount, fine.stsId, fine.coordinates?.run { "$latitude $longitude" },
                    fine.gibddCoordinates?.run { "$latitude $longitude" }, fine.photos, fine.discountInfo?.fullAmount))
            // The seeded fine has an empty progress list, so only the copied legacy fine has pay
            // statuses.
            assertEquals(at, if (version >= 8) emptyList() else listOf("Sent", "Paid"), fine.progress.map { it.text })
            // The migration to 29 cleared the taxes, so only those stored from 29 on remain.
            assertEquals(at, if (version >= 29) listOf("4,150000,inn,-") else emptyList<String>(), db.rows("SELECT _id, amount, document_type, group_name FROM taxes"))
            // Checked at every version, including those from 12 on where the file was never
            // created.
            assertFalse(at, context.getDatabasePath("arts").exists())
            // Closed before the next pass deletes the file.
            upgraded.close()
        }
        preferences.putString("prefs_user", "")
    }
}
