/*
 * Performs the 15→16 step: adds partial payment columns to taxes and resets progress on every tax
 * row. It then calls clearAutoUpdateTime on the tax preload repository.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.syredex.android.common.app.App

class TaxPartialPaymentMigration : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE taxes ADD COLUMN is_partial_payment_available INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE taxes ADD COLUMN min_partial_payment_amount INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE taxes ADD COLUMN payment_flow TEXT")

        // Сбрасываем прогресс у всех налогов
        database.execSQL("UPDATE taxes SET progress = '[]'")

        // This call is reached only after all four statements succeed. It goes through
        // App.component(), not through the database handle.
        App.component().taxPreloadRepository().clearAutoUpdateTime()
    }
}
