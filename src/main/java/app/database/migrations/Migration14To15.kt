/*
 * Adds soft-delete fields to orders and fines. orders gets them by plain ALTER TABLE. fines is
 * rebuilt instead: a new table with the final layout is created, every fines row is copied into
 * it, the old table is dropped, and the new one takes its name.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration14To15 : Migration(14, 15) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing orders get deleted_by_user 0 and a NULL deleted_date.
        database.execSQL("ALTER TABLE orders ADD COLUMN deleted_by_user INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE orders ADD COLUMN deleted_date INTEGER")

        database.execSQL("CREATE TABLE IF NOT EXISTS `finesTemp` (`_id` INTEGER NOT NULL, `sts` TEXT, `license` TEXT, `fine_status` TEXT NOT NULL, `fine_amount` INTEGER NOT NULL, `amount_to_pay` INTEGER NOT NULL, `ordinance_number` TEXT NOT NULL, `offence_date` INTEGER, `offence_location` TEXT, `offence_type` TEXT, `offence_description` TEXT, `offence_short_description` TEXT, `coordinates` TEXT, `is_overdue` INTEGER NOT NULL, `map_url` TEXT, `vehicle_model` TEXT, `vehicle_plate` TEXT, `statement_date` INTEGER, `gibdd_inn` TEXT, `gibdd_oktmo` TEXT, `gibdd_name` TEXT, `gibdd_phone` TEXT, `gibdd_place` TEXT, `gibdd_coordinates` TEXT, `file_url` TEXT, `fine_status_rule` TEXT, `progress` TEXT NOT NULL, `closed_by_user` INTEGER NOT NULL, `paid_another_where` INTEGER NOT NULL, `photos` TEXT, `photo_request_allowed` INTEGER NOT NULL, `discount_info` TEXT, `order_id` INTEGER, `days_left_to_pay` INTEGER NOT NULL, `is_new_fine` INTEGER NOT NULL, `is_order_fine` INTEGER NOT NULL, `creation_date` INTEGER, `deleted_by_user` INTEGER NOT NULL, `deleted_date` INTEGER, PRIMARY KEY(`_id`))")
        // The INSERT and SELECT lists pair columns by position, so both must keep the same order.
        // The trailing literal 0 fills deleted_by_user, and deleted_date, left out of the list, is
        // NULL in every copied row. A NULL in any column that is NOT NULL in finesTemp, such as
        // fine_status or progress, makes the statement fail.
        database.execSQL("INSERT INTO finesTemp ( _id,  sts,  license,  ordinance_number,  fine_amount,  amount_to_pay,  offence_date,  offence_location,  offence_type,  offence_description,  offence_short_description,  coordinates,  is_overdue,  fine_status,  map_url,  progress,  vehicle_model,  vehicle_plate,  statement_date,  gibdd_inn,  gibdd_oktmo,  gibdd_name,  gibdd_phone,  gibdd_place,  gibdd_coordinates, file_url,  fine_status_rule,  closed_by_user,  paid_another_where,  photos,  photo_request_allowed,  discount_info,  order_id,  is_new_fine,  is_order_fine,  creation_date,  days_left_to_pay,  deleted_by_user)  SELECT  _id,  sts,  license,  ordinance_number,  fine_amount,  amount_to_pay,  offence_date,  offence_location,  offence_type,  offence_description,  offence_short_description,  coordinates,  is_overdue,  fine_status,  map_url,  progress,  vehicle_model,  vehicle_plate,  statement_date,  gibdd_inn,  gibdd_oktmo,  gibdd_name,  gibdd_phone,  gibdd_place,  gibdd_coordinates, file_url,  fine_status_rule,  closed_by_user,  paid_another_where,  photos,  photo_request_allowed,  discount_info,  order_id,  is_new_fine,  is_order_fine,  creation_date,  days_left_to_pay, 0 " +
                " FROM fines")
        // Dropping only after the copy keeps the data until it exists in finesTemp.
        database.execSQL("DROP TABLE fines")
        database.execSQL("ALTER TABLE finesTemp RENAME TO fines")
    }
}
