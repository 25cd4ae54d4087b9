/*
 * Performs the 2→3 step by creating the orders table. Later steps in this package extend orders
 * with ALTER statements rather than recreating it.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Таблица ордеров.
 */
class OrdersTableMigration : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this statement a no-op when an orders table is already present,
        // whatever its columns.
        val query = "CREATE TABLE IF NOT EXISTS orders (_id INTEGER NOT NULL, fine_id INTEGER, tax_id INTEGER, sts TEXT, license TEXT, inn TEXT, amount INTEGER NOT NULL, number TEXT NOT NULL, date INTEGER NOT NULL, uin TEXT NOT NULL, description TEXT NOT NULL, department_name TEXT NOT NULL, department_phone TEXT NOT NULL, status TEXT NOT NULL, img_url TEXT, file_url TEXT, entity_name TEXT NOT NULL, progress TEXT NOT NULL, closed_by_user INTEGER NOT NULL, name TEXT NOT NULL, surname TEXT NOT NULL, patronymic TEXT NOT NULL, PRIMARY KEY(_id))"
        database.execSQL(query)
    }
}
