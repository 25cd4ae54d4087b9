/*
 * Moves the schema from version 21 to 22: adds display fields to inn and passport, rebuilds the
 * taxes table in a new layout, and creates the snils table with its index. The steps run in order
 * inside one migrate call. The closing clearAutoUpdateTime call on the tax preload repository is
 * reached only when every statement before it has finished without throwing.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

class DocumentsSnilsMigration : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val queryInnDisplayName = "ALTER TABLE inn ADD COLUMN display_name TEXT"
        database.execSQL(queryInnDisplayName)

        // SQLite requires a default when adding a NOT NULL column, so existing passport rows
        // receive 0 here and the declared default for number in the next statement.
        val queryPassportBirthday = "ALTER TABLE passport ADD COLUMN birthday INTEGER NOT NULL DEFAULT 0"
        database.execSQL(queryPassportBirthday)

        val queryPassportNumber = "ALTER TABLE passport ADD COLUMN number TEXT NOT NULL DEFAULT ''"
        database.execSQL(queryPassportNumber)

        val queryPassportDisplayName = "ALTER TABLE passport ADD COLUMN display_name TEXT"
        database.execSQL(queryPassportDisplayName)

        // The drop discards every stored tax row, so none are carried over. Compared with the
        // 19→20 layout, the recreated table loses inn and gains document_type and document_number.
        database.execSQL("DROP TABLE taxes")

        val queryTaxes = "CREATE TABLE IF NOT EXISTS taxes (_id INTEGER NOT NULL, position INTEGER NOT NULL DEFAULT 0, parent_id INTEGER, status TEXT NOT NULL, ordinance_number TEXT NOT NULL, type INTEGER NOT NULL, type_text TEXT NOT NULL, full_name TEXT NOT NULL, found_by_type INTEGER NOT NULL, amount INTEGER NOT NULL, year TEXT, is_penalties INTEGER NOT NULL, file_url TEXT NOT NULL, execution_completion_date TEXT NOT NULL, progress TEXT NOT NULL, details TEXT NOT NULL DEFAULT '[]', is_partial_payment_available INTEGER NOT NULL DEFAULT 0, min_partial_payment_amount INTEGER NOT NULL DEFAULT 0, payment_flow TEXT, payment_description TEXT, document_type TEXT NOT NULL, document_number TEXT NOT NULL, PRIMARY KEY(`_id`))"
        database.execSQL(queryTaxes)

        // Deleting a document row cascades to its snils rows. Because the check is deferred,
        // profile_document_id may point at a missing document until the transaction commits.
        val querySnils = "CREATE TABLE IF NOT EXISTS snils (_id INTEGER NOT NULL, profile_document_id INTEGER NOT NULL, number TEXT NOT NULL DEFAULT '', surname TEXT, name TEXT, patronymic TEXT, display_name TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
        database.execSQL(querySnils)

        val queryCreateIndex = "CREATE INDEX IF NOT EXISTS index_snils_profile_document_id ON snils (profile_document_id)"
        database.execSQL(queryCreateIndex)

        App.component().taxPreloadRepository().clearAutoUpdateTime()
    }
}
