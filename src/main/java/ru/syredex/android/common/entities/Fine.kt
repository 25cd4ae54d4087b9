/*
 * Holds one fine as Moshi decodes it from JSON, adds getters that derive payment state, discount
 * state and display dates from the raw status string and timestamps, turns it into a FineEntity
 * for the database, and moves it between Android components as a Parcelable. writeToParcel and
 * FineCreator.createFromParcel form one wire format: the reader must consume values in exactly the
 * order the writer produced them, and each nullable Long is sent as an int flag (0 for null, 1 for
 * present) followed by the value. The @Transient fields are skipped by Moshi, but they still
 * travel through the parcel.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import app.common.DateUtils
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil
import ru.syredex.android.common.database.fine.FineEntity
import ru.syredex.android.common.serializers.AnyBoolean
import ru.syredex.android.common.serializers.Coordinates
import ru.syredex.android.common.serializers.DateTime

/**
 * Moshi generates the adapter for this class; a JSON key that is absent takes the parameter's
 * default, and a non-null parameter without a default must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class Fine(
    @Json(name = "id") val id: Long,
    @Json(name = "fineStatus") val fineStatus: String,
    @Json(name = "fineAmount") val fineAmount: Long = 0,
    @Json(name = "amountToPay") val amountToPay: Long = 0,
    @Json(name = "accrualOriginalAmount") val accrualOriginalAmount: Long = 0,
    @Json(name = "ordinanceNumber") val ordinanceNumber: String,
    @Json(name = "offenceDateTime") @DateTime val offenceTime: Long?,
    @Json(name = "offenceLocation") val offenceLocation: String?,
    @Json(name = "offenceType") val offenceType: String?,
    @Json(name = "offenceDesc") val offenceDesc: String?,
    @Json(name = "offenceShortDescription") val offenceShortDescription: String?,
    @Json(name = "coordinates") @Coordinates val coordinates: LatLng?,
    @Json(name = "mapUrl") val mapUrl: String?,
    @Json(name = "gibddINN") val gibddInn: String?,
    @Json(name = "gibddOKTMO") val gibddOktmo: String?,
    @Json(name = "gibddName") val gibddName: String?,
    @Json(name = "gibddPhone") val gibddPhone: String?,
    @Json(name = "gibddPlace") val gibddPlace: String?,
    @Json(name = "gibddCoordinates") @Coordinates val gibddCoordinates: LatLng?,
    @Json(name = "is_overdue") val isOverdue: Boolean = false,
    @Json(name = "vehicleModel") val vehicleModel: String?,
    @Json(name = "vehiclePlate") val vehiclePlate: String?,
    @Json(name = "stsNumber") val stsNumber: String?,
    @Json(name = "driverLicense") val dlNumber: String?,
    @Json(name = "innNumber") val innNumber: String?,
    @Json(name = "statementDate") @DateTime val statementDate: Long?,
    @Json(name = "fileUrl") val fileUrl: String?,
    @Json(name = "photos") var photos: List<String>?,
    @Json(name = "closed_by_user") @AnyBoolean var isClosedByUser: Boolean = false,
    @Json(name = "paid_another_where") val isPaidAnotherWhere: Boolean = false,

    @Json(name = "discountInfo")
    val discountInfo: DiscountInfo?,

    @Json(name = "progress") val progress: List<PayStatus> = listOf(),
    @Json(name = "fineStatusRule") val fineStatusRule: String?,
    @Json(name = "photoRequestAllowed")
    @AnyBoolean
    val isPhotoRequestAllowed: Boolean,

    @Json(name = "orderId") val orderId: Long? = null,
    @Json(name = "timeToPaid") val daysLeftToPay: Int = 0,
    @Json(name = "deletedByUser") val deletedByUser: Boolean,
    @Json(name = "deletedByUserDateTime") @DateTime val deletedDate: Long?,
    @Json(name = "finePdfUrl") val finePdfUrl: String?,
    @Json(name = "disputeUrl") val disputeUrl: String?,

    @Json(name = "stsId") val stsId: Long?,
    @Json(name = "driverLicenseId") val dlId: Long?,
    @Json(name = "innId") val innId: Long?,
    @Transient var isNewFine: Boolean = false,
    @Transient var creationDate: Long? = null,
    @Transient var isOrderFine: Boolean = false,
    @Transient var ownerDisplayName: String = "",
) : Parcelable {

    // Fines that are settled or moved to an order report the full fineAmount, and every other
    // status reports amountToPay; for example, fineAmount 1000 and amountToPay 500 give 500 while
    // the status is "notpaid" and 1000 once it is "paid".
    val payableAmount: Long
        get() {
            // The status strings are matched exactly and case-sensitively, so any unlisted value
            // falls to the else branch.
            return when (fineStatus) {
                "movedToOrder", "closed", "paid" -> {
                    fineAmount
                }
                else -> {
                    amountToPay
                }
            }
        }

    val fineId: Long get() = id

    val isDeletedByUser: Boolean get() = deletedByUser

    // Null when discountInfo is absent or has no discountUntil; discountDays and hasActiveDiscount
    // both build on this value.
    val discountDate: String? get() = discountInfo?.discountUntil

    // Days left until the discount date, rounded up; zero or less once it has passed or without one.
    val discountDays: Int get() = discountDate?.let { ceil((DateUtils.parseIsoToMillis(it) - System.currentTimeMillis()) / 86_400_000.0).toInt() } ?: 0

    val isAdditionalAccrual: Boolean get() = fineStatus == "additionalAccrual"

    // Returns the last PayStatus whose status flag is true, or null when progress is empty or none
    // is set.
    val lastProgressStatus get() = progress.lastOrNull { it.status }

    val isInProgress get() = fineStatus == "in_progress"

    // A zero offenceTime is returned as it is; only a null offenceTime falls back to
    // statementDate, and 0 is used when both are null.
    val effectiveTimestamp: Long get() = offenceTime ?: statementDate ?: 0

    val isMovedToOrder: Boolean get() = fineStatus == "movedToOrder"

    // Treats an additional accrual as unpaid as well, which hasDiscount relies on.
    val isUnpaid: Boolean get() = fineStatus == "notpaid" || isAdditionalAccrual

    // "movedToOrder" is neither finished nor unpaid under these two checks.
    val isFinished: Boolean get() = fineStatus == "paid" || fineStatus == "closed" || fineStatus == "expired"

    /**
     * Форматировать время правонарушения в виде 12 мая 2022, 23:41
     * @return форматированное время правонарушения. Если время правонарушения не задано или равно 0, вернет null
     */
    fun formatOffenceTime(): String? {
        // Stays null when offenceTime is null or 0.
        var formatted: String? = null
        offenceTime?.let {
            // A timestamp of 0 is treated the same as a missing time.
            if (it != 0L) {
                // Если часы и минуты нулевые, то не отображаем их
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = it
                // The calendar uses the device's default time zone, so a timestamp that falls
                // exactly at local midnight drops the time part and shows only the date.
                formatted = if (calendar[Calendar.HOUR_OF_DAY] == 0 && calendar[Calendar.MINUTE] == 0) {
                    DateUtils.formatMillis(it, "dd MMM yyyy")
                } else {
                    DateUtils.formatMillis(it, "dd MMM yyyy, HH:mm")
                }
            }
        }
        return formatted
    }

    // Время правонарушения, иначе дата постановления, иначе пустая строка
    fun formatOffenceTimeOrStatementDate(): String? {
        // Unlike formatOffenceTime, this uses the full month name ("MMMM") and never returns null,
        // since the final fallback is an empty string.
        return offenceTime
            ?.let {
                val formattedDate = Date(it)
                val calendar = Calendar.getInstance()
                calendar.time = formattedDate
                if (calendar[Calendar.HOUR_OF_DAY] == 0 && calendar[Calendar.MINUTE] == 0) {
                    // Midnight in the default time zone hides hours and minutes, as in
                    // formatOffenceTime.
                    DateUtils.formatMillis(it, "dd MMMM yyyy")
                } else {
                    DateUtils.formatMillis(it, "dd MMMM yyyy, HH:mm")
                }
            }
            ?: statementDate?.let {
                // The statement date is always shown without a time of day.
                DateUtils.formatMillis(it, "dd MMMM yyyy")
            } ?: ""
    }

    // Only null or an empty string switches to emptyValue; a string of spaces is returned
    // unchanged.
    fun getOffenceShortDescriptionOrDefault(emptyValue: String) =
        if (!offenceShortDescription.isNullOrEmpty()) offenceShortDescription else emptyValue

    // Returns null when statementDate is null or 0.
    fun formatStatementDate(): String? {
        var formatted: String? = null
        if (statementDate != null && statementDate != 0L) {
            formatted = DateUtils.formatMillis(statementDate, "dd MMM yyyy")
        }
        return formatted
    }

    /**
     * @return true, если скидка активна (текущее время меньше дата скидки)
     */
    fun hasActiveDiscount(): Boolean {
        // The comparison with true turns the null from a missing discount date into false.
        return discountDate?.let {
            System.currentTimeMillis() < DateUtils.parseIsoToMillis(it)
        } == true
    }

    /**
     * @return true, есть разница между суммой со скидкой если есть и без
     */
    fun hasDiscount(): Boolean {
        // For example, status "notpaid" with fineAmount 1000 and amountToPay 500 gives true, while
        // the same amounts with status "paid" give false.
        val isUnpaid = isUnpaid
        return isUnpaid && fineAmount != amountToPay
    }

    // Copies fields by name into the database row; finePdfUrl and ownerDisplayName are not passed
    // to the entity.
    fun toEntity(): FineEntity {
        return FineEntity(
            id = id,
            stsNumber = stsNumber,
            driverLicenseNumber = dlNumber,
            innNumber = innNumber,
            fineStatus = fineStatus,
            fineAmount = fineAmount,
            amountToPay = amountToPay,
            accrualOriginalAmount = accrualOriginalAmount,
            ordinanceNumber = ordinanceNumber,
            offenceTime = offenceTime,
            offenceLocation = offenceLocation,
            offenceType = offenceType,
            offenceDesc = offenceDesc,
            offenceShortDescription = offenceShortDescription,
            coordinates = coordinates,
            isOverdue = isOverdue,
            mapUrl = mapUrl,
            vehicleModel = vehicleModel,
            vehiclePlate = vehiclePlate,
            statementDate = statementDate,
            gibddInn = gibddInn,
            gibddOktmo = gibddOktmo,
            gibddName = gibddName,
            gibddPhone = gibddPhone,
            gibddPlace = gibddPlace,
            gibddCoordinates = gibddCoordinates,
            fileUrl = fileUrl,
            fineStatusRule = fineStatusRule,
            progress = progress,
            isClosedByUser = isClosedByUser,
            isPaidAnotherWhere = isPaidAnotherWhere,
            photos = photos,
            photoRequestAllowed = isPhotoRequestAllowed,
            discountInfo = discountInfo,
            orderId = orderId,
            daysLeftToPay = daysLeftToPay,
            isNewFine = isNewFine,
            isOrderFine = isOrderFine,
            creationDate = creationDate,
            deleteByUser = deletedByUser,
            deleteDate = deletedDate,
            disputeUrl = disputeUrl,
            stsId = stsId,
            licenseId = dlId,
            innId = innId
        )
    }

    // No file descriptors are written, so no special contents flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Any field added, removed or reordered here must change in the same place in
    // createFromParcel, or every value after it is read from the wrong offset.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(id)
        writeString(fineStatus)
        writeLong(fineAmount)
        writeLong(amountToPay)
        writeLong(accrualOriginalAmount)
        writeString(ordinanceNumber)
        // A null offenceTime writes only the int 0, and a present one writes the int 1 followed by
        // the long, which the reader checks before it reads anything further.
        if (offenceTime == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(offenceTime)
        }
        writeString(offenceLocation)
        writeString(offenceType)
        writeString(offenceDesc)
        writeString(offenceShortDescription)
        // writeParcelable accepts null and records it, so readParcelable returns null for a
        // missing coordinate.
        writeParcelable(coordinates, flags)
        writeString(mapUrl)
        writeString(gibddInn)
        writeString(gibddOktmo)
        writeString(gibddName)
        writeString(gibddPhone)
        writeString(gibddPlace)
        writeParcelable(gibddCoordinates, flags)
        // Booleans are written as ints, 1 or 0, and read back by comparing against 0.
        writeInt(if (isOverdue) 1 else 0)
        writeString(vehicleModel)
        writeString(vehiclePlate)
        writeString(stsNumber)
        writeString(dlNumber)
        writeString(innNumber)
        if (statementDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(statementDate)
        }
        writeString(fileUrl)
        // writeStringList records a null list as null, and createStringArrayList reads it back as
        // null, so null photos and an empty list stay distinct.
        writeStringList(photos)
        writeInt(if (isClosedByUser) 1 else 0)
        writeInt(if (isPaidAnotherWhere) 1 else 0)
        writeParcelable(discountInfo, flags)
        // The element count comes first, so the reader knows how many PayStatus records to read
        // before the next field.
        writeInt(progress.size)
        progress.forEach { it.writeToParcel(this, flags) }
        writeString(fineStatusRule)
        writeInt(if (isPhotoRequestAllowed) 1 else 0)
        if (orderId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(orderId)
        }
        writeInt(daysLeftToPay)
        writeInt(if (deletedByUser) 1 else 0)
        if (deletedDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(deletedDate)
        }
        writeString(finePdfUrl)
        writeString(disputeUrl)

        // The three document ids use the same flag-then-value scheme as offenceTime.
        if (stsId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(stsId)
        }
        if (dlId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(dlId)
        }
        if (innId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(innId)
        }

        // The transient fields are still parceled, so they survive a pass between components even
        // though JSON ignores them.
        writeInt(if (isNewFine) 1 else 0)
        if (creationDate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // creationDate is a var, so the compiler cannot smart-cast it after the null check,
            // hence the explicit assertion.
            writeLong(creationDate!!)
        }
        writeInt(if (isOrderFine) 1 else 0)
        // Written last, and read back with a non-null assertion.
        writeString(ownerDisplayName)

    }

    // @JvmField exposes CREATOR as a static field, which is where the Android framework looks for
    // it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fine> = FineCreator()
    }

    class FineCreator : Parcelable.Creator<Fine> {
        override fun createFromParcel(parcel: Parcel): Fine {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // the order of the lines below is the read order and must mirror writeToParcel rather
            // than the order of the constructor parameters.
            return parcel.run {
                Fine(
                    id = readLong(),
                    fineStatus = readString()!!,
                    fineAmount = readLong(),
                    amountToPay = readLong(),
                    accrualOriginalAmount = readLong(),
                    ordinanceNumber = readString()!!,
                    offenceTime = if (readInt() == 0) null else readLong(),
                    offenceLocation = readString(),
                    offenceType = readString(),
                    offenceDesc = readString(),
                    offenceShortDescription = readString(),
                    coordinates = readParcelable(Fine::class.java.classLoader),
                    mapUrl = readString(),
                    gibddInn = readString(),
                    gibddOktmo = readString(),
                    gibddName = readString(),
                    gibddPhone = readString(),
                    gibddPlace = readString(),
                    gibddCoordinates = readParcelable(Fine::class.java.classLoader),
                    isOverdue = readInt() != 0,
                    vehicleModel = readString(),
                    vehiclePlate = readString(),
                    stsNumber = readString(),
                    dlNumber = readString(),
                    innNumber = readString(),
                    statementDate = if (readInt() == 0) null else readLong(),
                    fileUrl = readString(),
                    photos = createStringArrayList(),
                    isClosedByUser = readInt() != 0,
                    isPaidAnotherWhere = readInt() != 0,
                    discountInfo = readParcelable(Fine::class.java.classLoader),
                    progress = ArrayList<PayStatus>().apply {
                        // Reads the count written by writeToParcel, then rebuilds exactly that
                        // many PayStatus entries from the same parcel.
                        val size = readInt()
                        repeat(size) { _ -> add(PayStatus.CREATOR.createFromParcel(parcel)) }
                    },
                    fineStatusRule = readString(),
                    isPhotoRequestAllowed = readInt() != 0,
                    orderId = if (readInt() == 0) null else readLong(),
                    daysLeftToPay = readInt(),
                    deletedByUser = readInt() != 0,
                    deletedDate = if (readInt() == 0) null else readLong(),
                    finePdfUrl = readString(),
                    disputeUrl = readString(),
                    stsId = if (readInt() == 0) null else readLong(),
                    dlId = if (readInt() == 0) null else readLong(),
                    innId = if (readInt() == 0) null else readLong(),
                    isNewFine = readInt() != 0,
                    creationDate = if (readInt() == 0) null else readLong(),
                    isOrderFine = readInt() != 0,
                    ownerDisplayName = readString()!!,
                )
            }
        }

        /**
         * Creates an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<Fine>(size)
    }
}
