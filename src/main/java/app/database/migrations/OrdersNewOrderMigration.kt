/*
 * Performs the 20→21 step on orders. Existing rows get is_new_order 0 and a NULL creation_date,
 * since only the first column carries a default.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Колонки: is_new_order, creation_date
 */
class OrdersNewOrderMigration : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE orders ADD COLUMN is_new_order INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE orders ADD COLUMN creation_date INTEGER")
    }
}
