/*
 * Describes a policy record that is read from JSON, passed between Android components as a
 * Parcelable, and converted to and from PolicyEntity. In JSON the status is an integer, mapped
 * through StatusAdapter and Status.fromValue, but it is parceled by enum name, so the two paths
 * use different encodings. Images are nested Parcelables written inline after a count. The field
 * order in writeToParcel must match the read order in createFromParcel exactly.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable
import app.policy4.PolicyEntity
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader

@JsonClass(generateAdapter = true)
data class Policy(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long = 0L,
    @Json(name = "status") val status: Status = Status.PENDING_NOT_CHECKING,
    @Json(name = "series") val series: String = "",
    @Json(name = "number") val number: String = "",
    @Json(name = "begDate") val beginDate: String? = "",
    @Json(name = "endDate") val endDate: String? = "",
    @Json(name = "companyName") val companyName: String = "",
    @Json(name = "companyLogoUrl") val companyLogoUrl: String = "",
    @Json(name = "imageUrl") val images: List<Image> = listOf()
) : Parcelable {

    /**
     * Each integer code maps to one constant, and the three predicates below split all nine
     * constants into disjoint valid, invalid and pending groups.
     */
    enum class Status(val value: Int) {
        PENDING_NOT_CHECKING(0),
        VALID(1),
        INVALID_EXPIRED(2),
        PENDING_CHECKING_NOW(3),
        VALID_SOON(4),
        INVALID_NOT_EXIST(5),
        INVALID_REPEALED(6),
        VALID_STATUS_UNKNOWN(7),
        VALID_DATE_STATUS_UNKNOWN(8);

        fun isValid(): Boolean {
            return this == VALID || this == VALID_SOON || this == VALID_STATUS_UNKNOWN || this == VALID_DATE_STATUS_UNKNOWN
        }

        fun isInvalid(): Boolean {
            return this == INVALID_EXPIRED || this == INVALID_NOT_EXIST || this == INVALID_REPEALED
        }

        fun isPending(): Boolean {
            return this == PENDING_NOT_CHECKING || this == PENDING_CHECKING_NOW
        }

        companion object {
            /**
             * Any code outside 0..8 falls back to PENDING_NOT_CHECKING; for example, fromValue(42)
             * gives PENDING_NOT_CHECKING rather than failing.
             */
            fun fromValue(value: Int): Status {
                return values().find {
                    it.value == value
                } ?: PENDING_NOT_CHECKING
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "id") val id: Long,
        @Json(name = "imageUrl") val url: String
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * createFromParcel reads id and then url, so this order must not change.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel.readLong(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<out Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads a status from a bare JSON integer through fromValue, so unknown codes become
     * PENDING_NOT_CHECKING rather than an error.
     */
    class StatusAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): Status {
            return Status.fromValue(reader.nextInt())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeLong(transportId)
            // Status is parceled by name and read back with valueOf, so it is the constant's name,
            // not its integer value, that must round-trip.
            writeString(status.name)
            writeString(series)
            writeString(number)
            writeString(beginDate)
            writeString(endDate)
            writeString(companyName)
            writeString(companyLogoUrl)
            // The count comes first so that createFromParcel knows how many images to read back
            // through List(readInt()).
            writeInt(images.size)
            images.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * The entity's integer status passes through fromValue, so an unknown code becomes
     * PENDING_NOT_CHECKING.
     */
    constructor(entity: PolicyEntity) : this(
        id = entity.id,
        transportId = entity.transportId,
        status = Status.fromValue(entity.status),
        series = entity.series,
        number = entity.number,
        beginDate = entity.beginDate,
        endDate = entity.endDate,
        companyName = entity.companyName,
        companyLogoUrl = entity.companyLogoUrl,
        images = entity.images
    )

    /**
     * Null dates become empty strings on the way out, so a policy whose beginDate is null yields
     * an entity whose beginDate is "".
     */
    fun toEntity(): PolicyEntity {
        return PolicyEntity(
            id = id,
            transportId = transportId,
            status = status.value,
            series = series,
            number = number,
            beginDate = beginDate ?: "",
            endDate = endDate ?: "",
            companyName = companyName,
            companyLogoUrl = companyLogoUrl,
            images = images
        )
    }

    companion object CREATOR : Parcelable.Creator<Policy> {
        private val EMPTY = Policy(id = -1L)

        override fun createFromParcel(parcel: Parcel): Policy {
            return parcel.run {
                // Reads in exactly the order writeToParcel wrote. valueOf throws for a name that
                // matches no Status constant, and each !! read throws if a null string was stored.
                Policy(
                    id = readLong(),
                    transportId = readLong(),
                    status = Status.valueOf(readString()!!),
                    series = readString()!!,
                    number = readString()!!,
                    beginDate = readString(),
                    endDate = readString(),
                    companyName = readString()!!,
                    companyLogoUrl = readString()!!,
                    images = List(readInt()) {
                        Image.createFromParcel(this)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<Policy?> {
            return arrayOfNulls(size)
        }
    }
}
