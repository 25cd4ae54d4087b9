package ru.syredex.android.common.database.fine

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DiscountInfo
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.PayStatus
import app.payments.PayStatusListCodec

/**
 * Fines entity.
 *
 * @property [id] Fine identifier.
 * @property [fineStatus] Fine status.
 * @property [fineAmount] Fine amount.
 * @property [amountToPay] Amount to pay.
 * @property [accrualOriginalAmount] Initial amount accrual.
 * @property [ordinanceNumber] Ordinance number.
 * @property [offenceTime] Offence time.
 * @property [offenceLocation] Offence location.
 * @property [offenceType] Offence type.
 * @property [offenceDesc] Offence description.
 * @property [offenceShortDescription] Short offence description.
 * @property [coordinates] Coordinates.
 * @property [isOverdue] Overdue flag.
 * @property [mapUrl] Map URL.
 * @property [vehicleModel] Vehicle model.
 * @property [vehiclePlate] Vehicle plate.
 * @property [statementDate] Statement date.
 * @property [gibddInn] Gibdd inn.
 * @property [gibddOktmo] Gibdd oktmo.
 * @property [gibddName] Gibdd name.
 * @property [gibddPhone] Gibdd phone.
 * @property [gibddPlace] Gibdd place.
 * @property [gibddCoordinates] Gibdd coordinates.
 * @property [fileUrl] URL to download a file.
 * @property [fineStatusRule] Fine status rule.
 * @property [progress] Fine's progress.
 * @property [isClosedByUser] Is fine closed by user?
 * @property [isPaidAnotherWhere] Is fine paid another where?
 * @property [photos] Photos for the fine.
 * @property [photoRequestAllowed] Is allowed to make a photo request.
 * @property [discountInfo] Discount info.
 * @property [orderId] Order identifier.
 * @property [isOrderFine] Is fine in the order?
 * @property [creationDate] Fine creation date.
 * @property [deleteByUser] Is fine deleted by user?
 * @property [deleteDate] Date when fine was deleted.
 * @property [disputeUrl] Ссылка на обжалование штрафа.
 */
@Entity(
    indices = [Index(value = ["id"], unique = true)]
)
/**
 * Each column name below is what is stored on disk, so renaming one changes the schema even if the
 * Kotlin property keeps its name. The fields declared var can be reassigned on an existing
 * instance.
 */
data class FineEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    
    @ColumnInfo(name = "sts_number")
    val stsNumber: String?,
    
    @ColumnInfo(name = "driver_license_number")
    val driverLicenseNumber: String?,
    
    @ColumnInfo(name = "inn_number")
    val innNumber: String?,
    
    @ColumnInfo(name = "fine_status")
    val fineStatus: String,
    
    @ColumnInfo(name = "fine_amount")
    val fineAmount: Long,
    
    @ColumnInfo(name = "amount_to_pay")
    val amountToPay: Long,
    
    @ColumnInfo(name = "accrual_original_amount")
    val accrualOriginalAmount: Long,
    
    @ColumnInfo(name = "ordinance_number")
    val ordinanceNumber: String,
    
    @ColumnInfo(name = "offence_time")
    val offenceTime: Long?,
    
    @ColumnInfo(name = "offence_location")
    val offenceLocation: String?,
    
    @ColumnInfo(name = "offence_type")
    val offenceType: String?,
    
    @ColumnInfo(name = "offence_desc")
    val offenceDesc: String?,
    
    @ColumnInfo(name = "offence_short_desc")
    val offenceShortDescription: String?,
    
    @ColumnInfo(name = "coordinates")
    @TypeConverters(LatLngConverter::class)
    val coordinates: LatLng?,
    
    @ColumnInfo(name = "is_overdue")
    val isOverdue: Boolean,
    
    @ColumnInfo(name = "map_url")
    val mapUrl: String?,
    
    @ColumnInfo(name = "vehicle_model")
    val vehicleModel: String?,
    
    @ColumnInfo(name = "vehicle_plate")
    val vehiclePlate: String?,
    
    @ColumnInfo(name = "statement_date")
    val statementDate: Long?,
    
    @ColumnInfo(name = "gibdd_inn")
    val gibddInn: String?,
    
    @ColumnInfo(name = "gibdd_oktmo")
    val gibddOktmo: String?,
    
    @ColumnInfo(name = "gibdd_name")
    val gibddName: String?,
    
    @ColumnInfo(name = "gibdd_phone")
    val gibddPhone: String?,
    
    @ColumnInfo(name = "gibdd_place")
    val gibddPlace: String?,
    
    @ColumnInfo(name = "gibdd_coordinates")
    @TypeConverters(LatLngConverter::class)
    val gibddCoordinates: LatLng?,
    
    @ColumnInfo(name = "file_url")
    val fileUrl: String?,
    
    @ColumnInfo(name = "fine_status_rule")
    val fineStatusRule: String?,
    
    @ColumnInfo(name = "progress")
    @TypeConverters(PayStatusListCodec::class)
    val progress: List<PayStatus>,
    
    @ColumnInfo(name = "is_closed_by_user")
    var isClosedByUser: Boolean,
    
    @ColumnInfo(name = "is_paid_another_where")
    val isPaidAnotherWhere: Boolean,
    
    @ColumnInfo(name = "photos")
    @TypeConverters(StringListConverter::class)
    var photos: List<String>?,
    
    @ColumnInfo(name = "photo_request_allowed")
    val photoRequestAllowed: Boolean,
    
    @ColumnInfo(name = "discount")
    @TypeConverters(DiscountInfoConverter::class)
    val discountInfo: DiscountInfo?,
    
    @ColumnInfo(name = "order_id")
    val orderId: Long?,
    
    @ColumnInfo(name = "days_left_to_pay")
    val daysLeftToPay: Int,
    
    @ColumnInfo(name = "is_new_fine")
    var isNewFine: Boolean,
    
    @ColumnInfo(name = "is_order_fine")
    var isOrderFine: Boolean,
    
    @ColumnInfo(name = "creation_date")
    var creationDate: Long?,
    
    @ColumnInfo(name = "is_deleted_from_archive")
    val deleteByUser: Boolean,
    
    @ColumnInfo(name = "deleted_from_archive_date")
    val deleteDate: Long?,
    
    @ColumnInfo(name = "dispute_url")
    val disputeUrl: String?,
    
    @ColumnInfo(name = "sts_id")
    val stsId: Long?,
    
    @ColumnInfo(name = "license_id")
    val licenseId: Long?,
    
    @ColumnInfo(name = "inn_id")
    val innId: Long?
) {
    
    /*  Converts FIneEntity to Fine */
    fun toFine() = Fine(
        id = this.id,
        fineStatus = this.fineStatus,
        fineAmount = this.fineAmount,
        amountToPay = this.amountToPay,
        accrualOriginalAmount = this.accrualOriginalAmount,
        ordinanceNumber = this.ordinanceNumber,
        offenceTime = this.offenceTime,
        offenceLocation = this.offenceLocation,
        offenceType = this.offenceType,
        offenceDesc = this.offenceDesc,
        offenceShortDescription = this.offenceShortDescription,
        coordinates = this.coordinates,
        mapUrl = this.mapUrl,
        gibddInn = this.gibddInn,
        gibddOktmo = this.gibddOktmo,
        gibddName = this.gibddName,
        gibddPhone = this.gibddPhone,
        gibddPlace = this.gibddPlace,
        gibddCoordinates = this.gibddCoordinates,
        isOverdue = this.isOverdue,
        vehicleModel = this.vehicleModel,
        vehiclePlate = this.vehiclePlate,
        stsNumber = this.stsNumber,
        dlNumber = this.driverLicenseNumber,
        innNumber = this.innNumber,
        statementDate = this.statementDate,
        fileUrl = this.fileUrl,
        photos = this.photos,
        isClosedByUser = this.isClosedByUser,
        isPaidAnotherWhere = this.isPaidAnotherWhere,
        discountInfo = this.discountInfo,
        progress = this.progress,
        fineStatusRule = this.fineStatusRule,
        isPhotoRequestAllowed = this.photoRequestAllowed,
        orderId = this.orderId,
        daysLeftToPay = this.daysLeftToPay,
        deletedByUser = this.deleteByUser,
        deletedDate = this.deleteDate,
        finePdfUrl = null,
        disputeUrl = this.disputeUrl,
        stsId = this.stsId,
        dlId = this.licenseId,
        innId = this.innId,
        isNewFine = this.isNewFine,
        creationDate = this.creationDate,
        isOrderFine = this.isOrderFine
    )
    
    // Stores a list of strings as JSON in one text column, since Room cannot store a List without
    // a converter.
    class StringListConverter {
        // A NULL column stays null, but a stored JSON null reads back as an empty list. Malformed
        // text makes Moshi throw, which fails the whole query. It serves the nullable photos column;
        // progress goes through PayStatusListCodec.
        @TypeConverter
        fun toStringList(from: String?): List<String>? = from?.let {
            // App.getInstance() must be set up before any row is read, since the Moshi instance
            // comes from it.
            App.component().moshi()
                .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                .fromJson(it)
                .orEmpty()
        }
        
        @TypeConverter
        fun fromStringList(from: List<String>?): String? {
            return from?.let {
                // Writes a JSON array, e.g. listOf("a", "b") is stored as ["a","b"]. An empty list
                // is stored as [] rather than NULL.
                App.component().moshi()
                    .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                    .toJson(it)
            }
        }
        
    }
    
    /**
     * Converter class that helps to convert [LatLng] to [String] in json format for putting it to database.
     * And to convert back when reading from database.
     */
    class LatLngConverter {
        /**
         * Reads text such as {"latitude":55.75,"longitude":37.62}. A missing key falls back to 0.0
         * instead of failing.
         */
        @TypeConverter
        fun toLatLng(from: String?): LatLng? = from?.let {
            App.component().moshi().adapter(LatLngToDatabase::class.java).fromJson(it)?.toLatLng()
        }
        
        @TypeConverter
        fun fromLatLng(from: LatLng?): String? {
            // A null LatLng is stored as NULL, not as a JSON object.
            return from?.let {
                App.component().moshi().adapter(LatLngToDatabase::class.java)
                    .toJson(LatLngToDatabase(it))
            }
        }
        
        @JsonClass(generateAdapter = true)
        data class LatLngToDatabase(
            @Json(name = "latitude") val latitude: Double = 0.0,
            @Json(name = "longitude") val longitude: Double = 0.0
        ) {
            constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
            
            fun toLatLng(): LatLng {
                // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so an
                // out-of-range stored value reads back changed.
                return LatLng(latitude, longitude)
            }
        }
    }
    
    class DiscountInfoConverter {
        @TypeConverter
        fun toDiscountInfo(from: String?): DiscountInfo? = from?.let {
            // The stored text follows Moshi's adapter for DiscountInfo, so renaming its JSON
            // fields can make old rows unreadable.
            App.component().moshi().adapter(DiscountInfo::class.java).fromJson(it)
        }
        
        @TypeConverter
        fun fromDiscountInfo(from: DiscountInfo?): String? {
            // A null discount is stored as NULL. Otherwise the whole object is kept as one JSON
            // string in the discount column.
            return from?.let { App.component().moshi().adapter(DiscountInfo::class.java).toJson(it) }
        }
    }

    // Left empty so other files can add helper functions as extensions on FineEntity.Companion.
    companion object
}
