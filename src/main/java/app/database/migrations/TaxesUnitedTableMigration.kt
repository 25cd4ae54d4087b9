/*
 * Performs the 32→33 step by creating taxes_united, a table separate from taxes, with rows keyed
 * by _id and tagged by document_type and document_number.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Таблица taxes_united.
 */
class TaxesUnitedTableMigration : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // amount_upcoming is the only nullable value column.
        val query = "CREATE TABLE IF NOT EXISTS taxes_united (`_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` INTEGER NOT NULL, `amount_upcoming` INTEGER, `history` TEXT NOT NULL, `details` TEXT NOT NULL DEFAULT '[]', `document_type` TEXT NOT NULL, `document_number` TEXT NOT NULL, PRIMARY KEY(`_id`))"
        database.execSQL(query)
    }
}
