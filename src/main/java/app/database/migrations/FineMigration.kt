/*
 * Copies fines from a separate legacy SQLite database into a new Room `fines` table during the
 * schema step from 7 to 8. `migrate` opens the legacy database through `FinesDatabaseHelper`,
 * creates the target table, then `rewriteFines` reads every legacy row into a `TempFine` and
 * inserts it with replace-on-conflict. Pay statuses come from the row's own progress JSON, or else
 * from the legacy `fine_pay_status` table grouped by fine id. On insert, amounts are multiplied by
 * 100, zero timestamps become NULL, and nested values are stored as Moshi JSON. After a successful
 * copy the auto-update preference is zeroed, and the legacy helper is closed whatever happens.
 */
package app.database.migrations

import android.database.sqlite.SQLiteDatabase
import androidx.core.content.contentValuesOf
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.core.PreferencesManager
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DiscountInfo
import ru.syredex.android.common.entities.PayStatus

/**
 * The preferences manager is used only to zero `last_fine_auto_update` once the copy has finished.
 */
class FineMigration(
        private val preferencesManager: PreferencesManager
) : Migration(7, 8) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // The helper is built from the application context and closed in `finally`, so a failing
        // create or copy still releases the legacy connection.
        val legacyHelper = FinesDatabaseHelper(App.component().context())
        try {
            // The helper's create and upgrade callbacks do nothing, so opening here leaves the
            // legacy tables as they are.
            val legacyDatabase = legacyHelper.readableDatabase

            // The table is created even when the legacy database holds no fines, so schema 8
            // always has it; `IF NOT EXISTS` keeps an existing table from raising an error.
            database.execSQL("""CREATE TABLE IF NOT EXISTS fines (
                                   _id INTEGER NOT NULL,
                                   sts TEXT,
                                   license TEXT,
                                   fine_status TEXT NOT NULL,
                                   fine_amount INTEGER NOT NULL,
                                   amount_to_pay INTEGER NOT NULL,
                                   ordinance_number TEXT NOT NULL,
                                   offence_date INTEGER,
                                   offence_location TEXT,
                                   offence_type TEXT,
                                   offence_description TEXT,
                                   offence_short_description  TEXT,
                                   coordinates TEXT,
                                   is_overdue INTEGER NOT NULL,
                                   map_url TEXT,
                                   vehicle_model TEXT,
                                   vehicle_plate TEXT,
                                   statement_date INTEGER,
                                   gibdd_inn TEXT,
                                   gibdd_oktmo TEXT,
                                   gibdd_name TEXT,
                                   gibdd_phone TEXT,
                                   gibdd_place TEXT,
                                   gibdd_coordinates TEXT,
                                   gibdd_map_url TEXT,
                                   file_url TEXT,
                                   fine_status_rule TEXT,
                                   progress TEXT NOT NULL,
                                   closed_by_user INTEGER NOT NULL,
                                   paid_another_where INTEGER NOT NULL,
                                   photos TEXT,
                                   photo_request_allowed INTEGER NOT NULL,
                                   discount_info TEXT,
                                   order_id INTEGER,
                                   is_new_fine INTEGER NOT NULL,
                                   is_order_fine INTEGER NOT NULL,
                                   creation_date INTEGER,
                                   PRIMARY KEY(_id))""")

            // The preference reset runs only after `rewriteFines` returns, so an exception while
            // copying leaves the stored value untouched.
            rewriteFines(legacyDatabase, database)
            resetLastFineAutoUpdate()
        } finally {
            legacyHelper.close()
        }
    }

    /**
     * If the legacy database has no `fines` table, nothing is inserted and the empty new table
     * stays as created.
     */
    private fun rewriteFines(legacyDatabase: SQLiteDatabase, database: SupportSQLiteDatabase) {
        if (!legacyDatabase.hasTable("fines")) {
            return
        }

        val discountInfoConverter = DiscountInfoConverter()
        val coordinatesConverter = LatLngConverter()
        val photosConverter = PhotosConverter()
        val progressConverter = ProgressConverter()
        // This is null when the legacy database lacks `fine_pay_status`, and then every fine
        // without progress JSON gets an empty status list.
        val statuses = legacyDatabase.loadPayStatuses()

        // The query selects all columns of all rows; `use` closes the cursor after every mapped
        // fine has been inserted.
        legacyDatabase.query("fines", null, null, null, null, null, null, null).use { cursor ->
            cursor.mapRows {
                // A missing or non-numeric `_id` becomes 0, so several such rows share id 0 and
                // `CONFLICT_REPLACE` keeps only the last one inserted.
                val tempId = readString("_id")?.toLongOrNull() ?: 0L
                // Both `fineAmount` and `amountToPay` read the legacy `amount` column and are
                // multiplied by 100 on insert, so 150 becomes 15000. `full_amount` is scaled the
                // same way before it goes into `discountInfo`.
                TempFine(
                        tempId,
                        readString("status") ?: "",
                        fineAmount = readLong("amount"),
                        amountToPay = readLong("amount"),
                        ordinanceNumber = readString("ordinance_number") ?: "",
                        offenceTime = readLong("offence_time"),
                        offenceLocation = readString("offence_location", null),
                        offenceType = readString("offence_type", null),
                        offenceDesc = readString("offence_desc", null),
                        offenceShortDescription = readString("offence_short_description", null),
                        coordinates = coordinatesOf(readDouble("coordinates_lat"), readDouble("coordinates_lng")),
                        mapUrl = readString("map_url", null),
                        gibddInn = readString("gibdd_inn", null),
                        gibddOktmo = readString("gibdd_oktmo", null),
                        gibddName = readString("gibdd_name", null),
                        gibddPhone = readString("gibdd_phone", null),
                        gibddMapUrl = readString("gibdd_map_url", null),
                        gibddPlace = readString("gibdd_place", null),
                        gibddCoordinates = coordinatesOf(readDouble("gibdd_coordinates_lat"), readDouble("gibdd_coordinates_lng")),
                        isOverdue = readInt("is_overdue") == 1,
                        vehicleModel = readString("vehicle_model", null),
                        vehiclePlate = readString("vehicle_plate", null),
                        stsNumber = readString("sts_number", null),
                        dlNumber = readString("driver_license_number", null),
                        statementDate = readLong("statement_time"),
                        fileUrl = readString("file_url", null),
                        photos = photosOf(readString("photos", null)),
                        isClosedByUser = readInt("closed_by_user") == 1,
                        isPaidAnotherWhere = readInt("paid_another_where") == 1,
                        discountInfo = discountInfoOf(readString("discount_until", null), readInt("full_amount") * 100),
                        progress = progressOf(readString("progress", null), statuses?.get(tempId)),
                        fineStatusRule = readString("fine_status_rule", null),
                        photoRequestAllowed = readInt("photo_request_allowed"),
                        orderId = null,
                        isNewFine = readInt("is_new_fine") == 1,
                        creationDate = readLong("creation_date"),
                        isOrderFine = readInt("is_order_fine") == 1
                )
            }.forEach { fine ->
                database.insert("fines", SQLiteDatabase.CONFLICT_REPLACE, contentValuesOf(
                        "_id" to fine.id,
                        "sts" to fine.stsNumber,
                        "license" to fine.dlNumber,
                        "fine_status" to fine.fineStatus,
                        "fine_amount" to fine.fineAmount * 100,
                        "amount_to_pay" to fine.amountToPay * 100,
                        "ordinance_number" to fine.ordinanceNumber,
                        "offence_date" to fine.offenceTime.nonZeroOrNull(),
                        "offence_location" to fine.offenceLocation,
                        "offence_type" to fine.offenceType,
                        "offence_description" to fine.offenceDesc,
                        "offence_short_description" to fine.offenceShortDescription,
                        "coordinates" to coordinatesConverter.toJson(fine.coordinates),
                        "is_overdue" to fine.isOverdue,
                        "map_url" to fine.mapUrl,
                        "vehicle_model" to fine.vehicleModel,
                        "vehicle_plate" to fine.vehiclePlate,
                        "statement_date" to fine.statementDate.nonZeroOrNull(),
                        "gibdd_inn" to fine.gibddInn,
                        "gibdd_oktmo" to fine.gibddOktmo,
                        "gibdd_name" to fine.gibddName,
                        "gibdd_phone" to fine.gibddPhone,
                        "gibdd_place" to fine.gibddPlace,
                        "gibdd_coordinates" to coordinatesConverter.toJson(fine.gibddCoordinates),
                        "gibdd_map_url" to fine.gibddMapUrl,
                        "file_url" to fine.fileUrl,
                        "fine_status_rule" to fine.fineStatusRule,
                        "progress" to progressConverter.toJson(fine.progress),
                        "closed_by_user" to fine.isClosedByUser,
                        "paid_another_where" to fine.isPaidAnotherWhere,
                        "photos" to photosConverter.toJson(fine.photos),
                        "photo_request_allowed" to fine.photoRequestAllowed,
                        "discount_info" to discountInfoConverter.toJson(fine.discountInfo),
                        "order_id" to fine.orderId,
                        "is_new_fine" to fine.isNewFine,
                        "is_order_fine" to fine.isOrderFine,
                        "creation_date" to fine.creationDate.nonZeroOrNull()
                ))
            }
        }
    }

    /**
     * This writes 0 under `last_fine_auto_update` once the fines have been copied.
     */
    private fun resetLastFineAutoUpdate() {
        preferencesManager.putLong("last_fine_auto_update", 0)
    }

    /**
     * A zero in either component counts as absent: (55.75, 0.0) and (0.0, 37.6) both give null,
     * and only two non-zero values give a `LatLng`.
     */
    private fun coordinatesOf(lat: Double, lng: Double): LatLng? {
        return if (lat == 0.toDouble() || lng == 0.toDouble()) null else LatLng(lat, lng)
    }

    /**
     * The result is null only when there is no discount date and the amount is 0. A date with a
     * zero amount, or an amount of 15000 with no date, still yields a `DiscountInfo`.
     */
    private fun discountInfoOf(discountUntil: String?, fullAmountKopecks: Int): DiscountInfo? {
        return if (discountUntil != null || fullAmountKopecks != 0) {
            DiscountInfo(discountUntil, fullAmountKopecks)
        } else {
            null
        }
    }

    /**
     * Empty segments are dropped: "a,,b" gives [a, b], "" gives an empty list, and null stays
     * null, so the photos column is written as NULL.
     */
    private fun photosOf(photos: String?): List<String>? {
        return photos
                ?.split(",")
                ?.filter { it.isNotEmpty() }
    }

    /**
     * Stored progress JSON takes precedence over the legacy table, even when it decodes to null,
     * which yields an empty list rather than the table's statuses. Malformed JSON makes Moshi
     * throw, and that aborts `migrate`.
     */
    private fun progressOf(progress: String?, statuses: List<PayStatus>?): List<PayStatus> {
        if (progress != null) {
            val adapter: JsonAdapter<List<PayStatus>> = App.component().moshi().adapter(Types.newParameterizedType(List::class.java, PayStatus::class.java))
            return adapter.fromJson(progress) ?: emptyList()
        }

        return statuses ?: emptyList()
    }

    // Pay statuses of the legacy database, grouped by fine id and sorted by position
    private fun SQLiteDatabase.loadPayStatuses(): Map<Long, List<PayStatus>>? {
        if (!hasTable("fine_pay_status")) {
            return null
        }

        // Rows are grouped by the raw `fine_id` string before keys are parsed. Non-numeric ids
        // become 0, and when two strings parse to the same number, such as "7" and "07", `mapKeys`
        // keeps only the later group.
        return query("fine_pay_status", null, null, null, null, null, null, null).use { cursor ->
            cursor.mapRows(PayStatusRowMapper)
                    .groupBy { it.first }
                    .mapKeys { it.key.toLongOrNull() ?: 0L }
                    .mapValues { entry -> entry.value.map { it.second }.sortedWith(PayStatusComparator()) }
        }
    }

    /**
     * Both null and 0 map to null, so a legacy timestamp of 0 is stored as SQL NULL in the date
     * columns.
     */
    private fun Long?.nonZeroOrNull(): Long? {
        return if (this == null || this == 0.toLong()) null else this
    }

    /**
     * This in-memory holder for one legacy row sits between the cursor read and the insert; its
     * property names follow the legacy meaning, and the insert renames them to the new columns.
     */
    data class TempFine(
            val id: Long,
            val fineStatus: String,
            val fineAmount: Long = 0,
            val amountToPay: Long = 0,
            val ordinanceNumber: String,
            val offenceTime: Long?,
            val offenceLocation: String?,
            val offenceType: String?,
            val offenceDesc: String?,
            val offenceShortDescription: String?,
            val coordinates: LatLng?,
            val mapUrl: String?,
            val gibddInn: String?,
            val gibddOktmo: String?,
            val gibddName: String?,
            val gibddPhone: String?,
            val gibddMapUrl: String?,
            val gibddPlace: String?,
            val gibddCoordinates: LatLng?,
            val isOverdue: Boolean,
            val vehicleModel: String?,
            val vehiclePlate: String?,
            val stsNumber: String?,
            val dlNumber: String?,
            val statementDate: Long?,
            val fileUrl: String?,
            var photos: List<String>?,
            var isClosedByUser: Boolean,
            val isPaidAnotherWhere: Boolean,
            val discountInfo: DiscountInfo?,
            val progress: List<PayStatus> = emptyList(),
            val fineStatusRule: String?,
            val photoRequestAllowed: Int,
            val orderId: Long? = null,
            var isNewFine: Boolean,
            var creationDate: Long?,
            var isOrderFine: Boolean,
            var ownerDisplayName: String = ""
    )

    /**
     * Each converter fetches a Moshi adapter on every call and maps a null input to null, which
     * leaves the nullable JSON columns as NULL.
     */
    class DiscountInfoConverter {
        fun toJson(discountInfo: DiscountInfo?): String? {
            return discountInfo?.let { App.component().moshi().adapter(DiscountInfo::class.java).toJson(it) }
        }
    }

    class LatLngConverter {
        fun toJson(latLng: LatLng?): String? {
            return latLng?.let { App.component().moshi().adapter(LatLng::class.java).toJson(it) }
        }
    }

    class PhotosConverter {
        fun toJson(photos: List<String>?): String? {
            return photos?.let {
                val adapter: JsonAdapter<List<String>> = App.component().moshi().adapter(Types.newParameterizedType(List::class.java, String::class.java))
                adapter.toJson(it)
            }
        }
    }

    /**
     * The input is non-null, so the result is always a JSON string, with an empty list giving
     * "[]"; this suits the NOT NULL `progress` column.
     */
    class ProgressConverter {
        fun toJson(progress: List<PayStatus>): String {
            val adapter: JsonAdapter<List<PayStatus>> = App.component().moshi().adapter(Types.newParameterizedType(List::class.java, PayStatus::class.java))
            return adapter.toJson(progress)
        }
    }
}
