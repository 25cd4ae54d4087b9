/*
 * Models an order read from JSON through a generated Moshi adapter, deriving status flags, the
 * amount to pay and a display date from its fields. The status string drives isNotPaid, which in
 * turn chooses between amountToPay and amount. toEntity copies the fields into an OrderEntity,
 * renaming the license fields and reducing the nested fine to its id.
 */
package ru.syredex.android.common.entities

import app.common.DateUtils
import app.order.OrderEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Calendar

import ru.syredex.android.common.serializers.DateTime

/**
 * A non-null parameter with no default that is missing or null in the JSON makes parsing fail; the
 * transient parameters are skipped by the adapter and keep their defaults.
 */
@JsonClass(generateAdapter = true)
data class Order(
    @Json(name = "id") val id: Long,
    @Json(name = "amount") val amount: Long,
    @Json(name = "amountToPay") val amountToPay: Long,
    @Json(name = "accrualOriginalAmount") val accrualOriginalAmount: Long = 0,
    @Json(name = "number") val number: String,
    @Json(name = "stsNumber") val sts: String?,
    @Json(name = "driverLicense") val dl: String?,
    @Json(name = "innNumber") val inn: String?,
    @DateTime @Json(name = "date") val date: Long,
    @Json(name = "uin") val uin: String,
    @Json(name = "description") val description: String,
    @Json(name = "departmentName") val departmentName: String,
    @Json(name = "departmentPhone") val departmentPhone: String,
    @Json(name = "status") val status: String,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "fileUrl") val fileUrl: String?,
    @Json(name = "entityName") val entityName: String,
    @Json(name = "progress") val progress: List<PayStatus>,
    @Json(name = "person") val person: Person,
    @Json(name = "deletedByUser") val deletedByUser: Boolean,
    @DateTime @Json(name = "deletedByUserDateTime") val deletedDate: Long?,
    @Json(name = "stsId") val stsId: Long?,
    @Json(name = "driverLicenseId") val dlId: Long?,
    @Json(name = "innId") val innId: Long?,
    @Transient var isNewOrder: Boolean = false,
    @Transient var creationDate: Long? = null
) {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and a copy
     * starts again at false.
     */
    @Json(name = "closedByUser")
    var closedByUser: Boolean = false

    @Transient
    var closedDate: Long? = null

    @Json(name = "fine")
    var fine: Fine? = null

    var fineId: Long? = null

    /**
     * An additional accrual also counts as unpaid, so payableAmount then uses amountToPay.
     */
    val isNotPaid: Boolean
        get() = status == "notpaid" || isAdditionalAccrual

    val isAdditionalAccrual: Boolean
        get() = status == "additionalAccrual"

    val isInProgress: Boolean
        get() = status == "in_progress"

    /**
     * in_progress or any unlisted status leaves both isNotPaid and isFinished false.
     */
    val isFinished: Boolean
        get() = status == "paid" || status == "closed" || status == "expired"

    val isFileUrlEmpty: Boolean
        get() = fileUrl.isNullOrEmpty()

    /**
     * With amount 1000 and amountToPay 500, status notpaid gives 500 and status paid gives 1000.
     */
    val payableAmount: Long
        get() = if (isNotPaid) amountToPay else amount

    // The time is left out when the date falls exactly on midnight
    val formattedDate: String
        get() {
            val calendar = Calendar.getInstance().apply {
                timeInMillis = date
            }

            return when {
                // Checked in the device's default time zone with seconds ignored, so 00:00:30
                // prints the date only, while 14:05 adds the time.
                calendar.get(Calendar.HOUR_OF_DAY) != 0 || calendar.get(Calendar.MINUTE) != 0 -> {
                    DateUtils.formatMillis(date, "dd MMM yyyy, HH:mm")
                }
                else -> DateUtils.formatMillis(date, "dd MMM yyyy")
            }
        }

    // Latest progress step whose status is set
    val lastPaidStatus: PayStatus?
        get() = progress.listIterator(progress.size).run iterator@ {
            // Walks backwards from the end, so the last set step wins; an empty list or no set
            // step gives null.
            while (hasPrevious()) {
                val previous = previous()
                if (previous.status) return@iterator previous
            }
            return@iterator null
        }

    /**
     * dl and dlId become license and licenseId; closedDate and the fine object are not passed.
     */
    fun toEntity(): OrderEntity {
        return OrderEntity(
            id = id,
            amount = amount,
            amountToPay = amountToPay,
            accrualOriginalAmount = accrualOriginalAmount,
            number = number,
            sts = sts,
            license = dl,
            inn = inn,
            date = date,
            uin = uin,
            description = description,
            departmentName = departmentName,
            departmentPhone = departmentPhone,
            status = status,
            imgUrl = imgUrl,
            fileUrl = fileUrl,
            entityName = entityName,
            progress = progress,
            closedByUser = closedByUser,
            person = person,
            deletedByUser = deletedByUser,
            deletedDate = deletedDate,
            stsId = stsId,
            licenseId = dlId,
            innId = innId,
            isNewOrder = isNewOrder,
            creationDate = creationDate
        ).apply {
            // Taken from the nested fine rather than this order's own fineId, and null when fine
            // is null.
            fineId = fine?.id
        }
    }
}
