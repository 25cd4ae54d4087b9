/*
 * Moves tax records out of a separate legacy SQLite file named arts into a new taxes table of the
 * Room database, then removes that file. migrate opens the legacy file, creates the table and
 * copies every row. It then closes the helper and only after that deletes the file, so the
 * deletion never happens under an open connection. Each row is rebuilt column by column, with a
 * default wherever the legacy value is absent.
 */
package app.database.migrations

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.factory.pairOf
import androidx.core.content.contentValuesOf
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Tax

class Migration11To12 : Migration(11, 12) {

    override fun migrate(database: SupportSQLiteDatabase) {
        val context = App.component().context()
        val helper = LegacyArtsHelper(context)
        // With empty onCreate and onUpgrade, opening never creates or alters the file's tables. If
        // no arts file exists, an empty one is created, hasTable then finds no taxes, and nothing
        // is copied.
        val legacyDatabase = helper.readableDatabase

        createTaxesTable(database)
        migrateTaxes(legacyDatabase, database)

        helper.close()
        context.deleteDatabase(helper.databaseName)
    }

    private fun migrateTaxes(legacyDatabase: SQLiteDatabase, database: SupportSQLiteDatabase) {
        if (!legacyDatabase.hasTable("taxes")) {
            return
        }
        // Reads all columns of all rows, and the cursor starts before the first row.
        legacyDatabase.query("taxes", null, null, null, null, null, null, null).use { cursor ->
            val count = cursor.count

            // copyTaxRow advances the cursor itself, so it must run exactly once per row. Calling
            // it count times moves the cursor from position -1 through the last row.
            for (i in 0 until count) {
                copyTaxRow(cursor, database)
            }
        }
    }

    private fun createTaxesTable(database: SupportSQLiteDatabase) {
        // trimIndent and the newline removal turn the block into a single-line statement.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `taxes` (
            `_id` INTEGER NOT NULL, 
            `status` TEXT NOT NULL, 
            `ordinance_number` TEXT NOT NULL, 
            `type` INTEGER NOT NULL, 
            `type_text` TEXT NOT NULL, 
            `full_name` TEXT NOT NULL, 
            `found_by_type` INTEGER NOT NULL, 
            `inn` TEXT NOT NULL, 
            `amount` INTEGER NOT NULL, 
            `is_penalties` INTEGER NOT NULL, 
            `fns_name` TEXT NOT NULL, 
            `fns_payee` TEXT NOT NULL, 
            `fns_inn` TEXT NOT NULL, 
            `fns_kpp` TEXT NOT NULL, 
            `fns_bik` TEXT NOT NULL, 
            `fns_oktmo` TEXT NOT NULL, 
            `fns_okato` TEXT NOT NULL, 
            `fns_account` TEXT NOT NULL, 
            `file_url` TEXT NOT NULL, 
            `kbk` TEXT NOT NULL, 
            `execution_status` TEXT NOT NULL, 
            `execution_completion_date` TEXT NOT NULL, 
            `progress` TEXT NOT NULL, 
            PRIMARY KEY(`_id`))
        """.trimIndent().replace("\n", "")
        )
    }

    /**
     * Missing columns and NULL numbers fall back to the readers' defaults. Because readString
     * already returns an empty string for an absent column, the ?: fallbacks apply only when the
     * stored value itself reads as null, so an absent status column gives an empty status. _id is
     * parsed from text, and an unparsable id becomes 0. With CONFLICT_REPLACE, two rows whose ids
     * both fail to parse end up as one row holding the later values.
     */
    private fun copyTaxRow(cursor: Cursor, database: SupportSQLiteDatabase) {
        cursor.moveToNext()
        database.insert(
            "taxes", SQLiteDatabase.CONFLICT_REPLACE,
            contentValuesOf(
                "_id" pairOf (cursor.readString("_id")?.toLongOrNull() ?: 0L),
                "status" pairOf (cursor.readString("status") ?: Tax.Status.NOT_PAID.value),
                "ordinance_number" pairOf (cursor.readString("ordinance_number") ?: ""),
                "type" pairOf (cursor.readInt("type", Tax.Type.UNDEFINED.value)),
                "type_text" pairOf (cursor.readString("type_text") ?: ""),
                "full_name" pairOf (cursor.readString("full_name") ?: ""),
                "found_by_type" pairOf (cursor.readInt("found_by_type", Tax.FoundByType.BY_INN.value)),
                "inn" pairOf (cursor.readString("inn") ?: ""),
                "amount" pairOf (cursor.readLong("amount", 0)),
                "is_penalties" pairOf (cursor.readInt("is_penalties", 0)),
                "fns_name" pairOf (cursor.readString("fns_name") ?: ""),
                "fns_payee" pairOf (cursor.readString("fns_payee") ?: ""),
                "fns_inn" pairOf (cursor.readString("fns_inn") ?: ""),
                "fns_kpp" pairOf (cursor.readString("fns_kpp") ?: ""),
                "fns_bik" pairOf (cursor.readString("fns_bik") ?: ""),
                "fns_oktmo" pairOf (cursor.readString("fns_oktmo") ?: ""),
                "fns_okato" pairOf (cursor.readString("fns_okato") ?: ""),
                "fns_account" pairOf (cursor.readString("fns_account") ?: ""),
                "file_url" pairOf (cursor.readString("file_url") ?: ""),
                "kbk" pairOf (cursor.readString("kbk") ?: ""),
                "execution_status" pairOf (cursor.readString("execution_status") ?: ""),
                "execution_completion_date" pairOf (cursor.readString("execution_completion_date") ?: ""),
                "progress" pairOf (cursor.readString("progress") ?: "")
            )
        )
    }

    // Opens the legacy "arts" database as is; it is only read and then deleted.
    class LegacyArtsHelper(context: Context) : SQLiteOpenHelper(context, "arts", null, 29) {

        /**
         * Left empty, so a newly created arts file has no tables.
         */
        override fun onCreate(db: SQLiteDatabase) {

        }

        /**
         * Left empty, so an older file is read with whatever columns it has, and the read helpers'
         * defaults cover the missing ones.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        }
    }
}
