/*
 * Performs the 31→32 step in two identical passes, first over fines and then over orders. Each
 * pass adds nullable sts_id, inn_id and license_id columns, then fills each one from the matching
 * sts, inn or dl row by number. Within each pass the ALTER statements must come before the UPDATE
 * statements that write those columns.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Добавление в таблицы fines и orders колонок sts_id, inn_id, license_id
 * и заполнение их идентификаторами связанных сущностей по номерам.
 */
class FinesOrdersLinkIdsMigration : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Таблица штрафов, добавление колонок под связи
        val query1 = "ALTER TABLE fines ADD COLUMN sts_id INTEGER;"
        database.execSQL(query1)

        val query2 = "ALTER TABLE fines ADD COLUMN inn_id INTEGER;"
        database.execSQL(query2)

        val query3 = "ALTER TABLE fines ADD COLUMN license_id INTEGER;"
        database.execSQL(query3)

        // Заполнить id по номерам
        val query4 = "UPDATE fines SET sts_id = (SELECT sts._id FROM sts WHERE sts.number = fines.sts) WHERE EXISTS (SELECT * FROM sts WHERE sts.number = fines.sts);"
        // Example: a fine whose sts equals the number of the sts row with _id 5 gets sts_id 5. If
        // no number matches, or fines.sts is NULL, the EXISTS test fails and sts_id stays NULL. If
        // several sts rows share a number, the subquery yields only one of their ids.
        database.execSQL(query4)

        // The license column is matched against dl.number, not against a table named license.
        val query5 = "UPDATE fines SET license_id = (SELECT dl._id FROM dl WHERE dl.number = fines.license) WHERE EXISTS (SELECT * FROM dl WHERE dl.number = fines.license);"
        database.execSQL(query5)

        val query6 = "UPDATE fines SET inn_id = (SELECT inn._id FROM inn WHERE inn.number = fines.inn) WHERE EXISTS (SELECT * FROM inn WHERE inn.number = fines.inn);"
        database.execSQL(query6)

        // Таблица ордеров, добавление колонок под связи.
        val query7 = "ALTER TABLE orders ADD COLUMN sts_id INTEGER;"
        database.execSQL(query7)

        val query8 = "ALTER TABLE orders ADD COLUMN inn_id INTEGER;"
        database.execSQL(query8)

        val query9 = "ALTER TABLE orders ADD COLUMN license_id INTEGER;"
        database.execSQL(query9)

        // Заполнить id по номерам
        val query10 = "UPDATE orders SET sts_id = (SELECT sts._id FROM sts WHERE sts.number = orders.sts) WHERE EXISTS (SELECT * FROM sts WHERE sts.number = orders.sts);"
        database.execSQL(query10)

        val query11 = "UPDATE orders SET license_id = (SELECT dl._id FROM dl WHERE dl.number = orders.license) WHERE EXISTS (SELECT * FROM dl WHERE dl.number = orders.license);"
        database.execSQL(query11)

        val query12 = "UPDATE orders SET inn_id = (SELECT inn._id FROM inn WHERE inn.number = orders.inn) WHERE EXISTS ( SELECT * FROM inn WHERE inn.number = orders.inn);"
        database.execSQL(query12)
    }
}
