/*
 * Runs FinesOrdersLinkIdsMigration on a bare database at version 31 that has only the number
 * columns of fines and orders and the number column of the sts, dl and inn tables, and checks the
 * ids it writes into sts_id, license_id and inn_id. A number with no matching document, or a NULL
 * one, leaves its link NULL.
 */
package app.database.migrations

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinesOrdersLinkIdsMigrationTest {

    private fun databaseAt31(): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(31) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE fines (_id INTEGER PRIMARY KEY, sts TEXT, license TEXT, inn TEXT)")
                db.execSQL("CREATE TABLE orders (_id INTEGER PRIMARY KEY, sts TEXT, license TEXT, inn TEXT)")
                for (table in listOf("sts", "dl", "inn")) db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY, number TEXT)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name gives an in-memory database, so each call starts empty and onCreate runs.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null).callback(callback).build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    /**
     * Each row's three links joined with commas, NULL as -, in _id order.
     */
    private fun links(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("SELECT sts_id, license_id, inn_id FROM $table ORDER BY _id").use { c ->
            generateSequence { if (c.moveToNext()) (0..2).joinToString(",") { if (c.isNull(it)) "-" else c.getLong(it).toString() } else null }.toList()
        }

    @Test
    fun finesAndOrdersGetTheIdsOfTheDocumentsWhoseNumbersTheyCarry() {
        val db = databaseAt31()
        db.execSQL("INSERT INTO sts VALUES (7, '7700123456')")
        db.execSQL("INSERT INTO dl VALUES (3, '7712345678')")
        db.execSQL("INSERT INTO inn VALUES (5, '770112345678')")
        db.execSQL("INSERT INTO fines VALUES (1, '7700123456', '7712345678', NULL)")
        db.execSQL("INSERT INTO fines VALUES (2, 'unknown', NULL, '770112345678')")
        db.execSQL("INSERT INTO orders VALUES (1, NULL, '7712345678', '770112345678')")

        FinesOrdersLinkIdsMigration().migrate(db)

        // Fine 1 finds sts 7 and dl 3, and its NULL inn stays unlinked: 7,3,-; fine 2's 'unknown'
        // matches no sts, and its inn finds 5: -,-,5. The licence number is looked up in dl.
        assertEquals(listOf("7,3,-", "-,-,5"), links(db, "fines"))
        assertEquals(listOf("-,3,5"), links(db, "orders"))
    }
}
