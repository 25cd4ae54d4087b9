/*
 * Copies data out of the legacy "arts" SQLite database into the Room database during the upgrade
 * from schema 3 to 4. migrate opens that file through a private SQLiteOpenHelper and hands it to
 * three steps in turn. Each step creates its target table (inn, dl, sts). If the legacy table
 * exists, the step then maps every row into a Temp data class and inserts it with conflict
 * replacement. The legacy handle is closed in a finally block.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Policy

class Migration3To4 : Migration(3, 4) {

    /**
     * The table is created before the source check, so it exists even when there is nothing to
     * copy. Each row keeps its _id and takes its number from the legacy "inn" column, where null
     * becomes "". Its name parts are left empty.
     */
    private fun migrateInn(source: SQLiteDatabase, database: SupportSQLiteDatabase) =
        database.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS inn (_id INTEGER NOT NULL, " +
                        "number TEXT NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, " +
                        "patronymic TEXT NOT NULL, PRIMARY KEY(_id))"
            )

            if (!source.hasTable("inn")) {
                return@run
            }

            source.query("inn", null, null, null, null, null, null, null).use { cursor ->
                cursor.mapRows {
                    TempInn(
                        id = readLong("_id"),
                        number = readString("inn") ?: ""
                    )
                }.forEach { inn ->
                    val values = contentValuesOf(
                        "_id" to inn.id,
                        "number" to inn.number,
                        "name" to inn.name,
                        "surname" to inn.surname,
                        "patronymic" to inn.patronymic
                    )
                    // CONFLICT_REPLACE makes a row whose _id already exists overwrite the old one
                    // instead of failing.
                    insert("inn", SQLiteDatabase.CONFLICT_REPLACE, values)
                }
            }
        }

    /**
     * Legacy tasks rows supply only _id and the driver_license value. Dates and name parts are
     * written as "", and is_fines_loaded is written as true, which SQLite stores as 1.
     */
    private fun migrateDl(source: SQLiteDatabase, database: SupportSQLiteDatabase) =
        database.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS dl (_id INTEGER NOT NULL, " +
                        "number TEXT NOT NULL, issue_date TEXT NOT NULL, first_issue_date TEXT NOT NULL, name TEXT NOT NULL, " +
                        "surname TEXT NOT NULL, patronymic TEXT NOT NULL, is_fines_loaded INTEGER NOT NULL, " +
                        "PRIMARY KEY(_id))"
            )

            // Driver licenses are kept in the legacy "tasks" table
            if (!source.hasTable("tasks")) {
                return@run
            }

            source.query("tasks", null, null, null, null, null, null, null).use { cursor ->
                cursor.mapRows {
                    TempDl(
                        id = readLong("_id"),
                        number = readString("driver_license") ?: ""
                    )
                }.forEach { dl ->
                    val values = contentValuesOf(
                        "_id" to dl.id,
                        "number" to dl.number,
                        "issue_date" to dl.issueDate,
                        "first_issue_date" to dl.firstIssueDate,
                        "name" to dl.name,
                        "surname" to dl.surname,
                        "patronymic" to dl.patronymic,
                        "is_fines_loaded" to true
                    )
                    insert(
                        "dl", SQLiteDatabase.CONFLICT_REPLACE, values
                    )
                }
            }
        }


    /**
     * Maps the legacy columns vehiclePlate, stsNumber and vehicleModel to grz, number and model,
     * with null becoming "", and customName starts empty. For example, legacy row (_id 7,
     * vehiclePlate null, stsNumber "12", vehicleModel "X", fines_count 3) is written as (7, "",
     * "12", "X", "", 3, 1).
     */
    private fun migrateSts(source: SQLiteDatabase, database: SupportSQLiteDatabase) =
        database.run {
            execSQL(
                "CREATE TABLE IF NOT EXISTS sts (_id INTEGER NOT NULL, " +
                        "grz TEXT NOT NULL, number TEXT NOT NULL, model TEXT NOT NULL, customName TEXT NOT NULL, " +
                        "fines_count INTEGER NOT NULL, is_fines_loaded INTEGER NOT NULL, " +
                        "PRIMARY KEY(_id))"
            )

            if (!source.hasTable("sts")) {
                return@run
            }

            source.query("sts", null, null, null, null, null, null, null).use { cursor ->
                cursor.mapRows {
                    TempSts(
                        id = readLong("_id"),
                        grz = readString("vehiclePlate") ?: "",
                        number = readString("stsNumber") ?: "",
                        model = readString("vehicleModel") ?: "",
                        customName = "",
                        finesCount = readInt("fines_count")
                    )
                }.forEach { sts ->
                    val values = contentValuesOf(
                        "_id" to sts.id,
                        "grz" to sts.grz,
                        "number" to sts.number,
                        "model" to sts.model,
                        "customName" to sts.customName,
                        "fines_count" to sts.finesCount,
                        "is_fines_loaded" to true
                    )
                    insert(
                        "sts", SQLiteDatabase.CONFLICT_REPLACE, values
                    )
                }
            }
        }

    // Opens the legacy "arts" database only to read its rows; it is never created or upgraded here
    private class ArtsDatabaseHelper(context: Context) :
        SQLiteOpenHelper(context, "arts", null, 29) {
        /**
         * Both hooks are empty, so a missing arts file opens with no tables, and an older one is
         * opened without its tables being changed.
         */
        override fun onCreate(db: SQLiteDatabase) {}

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * The three steps share one legacy handle and run in order: inn, dl, then sts. The finally
     * block closes the helper even when a step throws, and the exception still propagates to Room.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        val artsHelper = ArtsDatabaseHelper(App.component().context())
        try {
            val readableDatabase = artsHelper.readableDatabase

            migrateInn(readableDatabase, database)
            migrateDl(readableDatabase, database)
            migrateSts(readableDatabase, database)
        } finally {
            artsHelper.close()
        }
    }

    /**
     * Fields the legacy inn table does not supply default to "", so the insert satisfies the NOT
     * NULL columns.
     */
    data class TempInn(
        val id: Long,
        val number: String,
        val name: String = "",
        val surname: String = "",
        val patronymic: String = ""
    )

    data class TempDl(
        val id: Long,
        val number: String,
        val issueDate: String = "",
        val firstIssueDate: String = "",
        val name: String = "",
        val surname: String = "",
        val patronymic: String = "",
        var isFinesLoaded: Boolean = false
    )

    /**
     * grz is nullable, yet the sts mapping never passes null, since each readString result falls
     * back to "".
     */
    data class TempSts(
        val id: Long = 0,
        val grz: String? = "",
        val number: String = "",
        val model: String = "",
        val customName: String = "",
        var finesCount: Int = 0,
        var isFinesLoaded: Boolean = false,
        var policy: Policy? = null
    )
}
