/*
 * Performs the 23→24 step: adds amount columns to fines and orders, then clears the fines-loaded
 * flag on every transport and dl row.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонки: fines.accrual_original_amount, orders.accrual_original_amount, orders.amount_to_pay
 */
class FinesAccrualAmountMigration : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get 0 in each new NOT NULL column, because SQLite needs a default to add
        // such a column.
        database.execSQL("ALTER TABLE fines ADD COLUMN accrual_original_amount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE orders ADD COLUMN accrual_original_amount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE orders ADD COLUMN amount_to_pay INTEGER NOT NULL DEFAULT 0")

        // Сбрасываем признак загрузки штрафов
        database.execSQL("UPDATE transport SET is_fines_loaded = 0")
        database.execSQL("UPDATE dl SET is_fines_loaded = 0")
    }
}
