/*
 * AutoPayment is an auto-payment record tied to a vehicle registration document (StsInfo) and a
 * fine-amount condition. It is read from JSON by Moshi and passed between Android components as a
 * hand-written Parcelable. The parcel holds no type markers: AutoPayment writes its own fields and
 * then asks StsInfo and Conditions to write theirs inline, and its CREATOR reads them back in
 * exactly that sequence. Enums go into parcels by constant name but come from JSON by their value
 * string, and the two converter classes map a JSON null to ERROR.
 */
package ru.syredex.android.autopayment.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader

@JsonClass(generateAdapter = true)
data class AutoPayment(
    @Json(name = "id")
    val id: Long,
    @Json(name = "status")
    val status: Status,
    @Json(name = "sts")
    val stsInfo: StsInfo,
    @Json(name = "conditions")
    val conditions: Conditions,
    @Json(name = "card")
    val card: String? = ""
) : Parcelable {
    /**
     * The write order is id, status, the five StsInfo fields, the one Conditions field, then card,
     * and CREATOR.createFromParcel reads in the same order. Adding or reordering a field means
     * changing both places. Status is written by constant name, for example "ACTIVE" and not
     * "active", which is why it is read back with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(status.name)
            stsInfo.writeToParcel(this, flags)
            conditions.writeToParcel(this, flags)
            writeString(card)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @JsonClass(generateAdapter = true)
    data class StsInfo(
        @Json(name = "id")
        val id: Long,
        @Json(name ="stsNumber")
        val stsNumber: String,
        @Json(name ="vehiclePlateNumber")
        val vehiclePlateNumber: String? = "",
        @Json(name ="vehiclePlateRegion")
        val vehiclePlateRegion: String? = "",
        @Json(name ="vehicleModel")
        val vehicleModel: String? = ""
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes five values in a fixed order that StsInfo.createFromParcel reads back. The
         * nullable plate, region and model may be written as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeLong(id)
                writeString(stsNumber)
                writeString(vehiclePlateNumber)
                writeString(vehiclePlateRegion)
                writeString(vehicleModel)
            }
        }

        /**
         * Example: plate "A123BC" with region "77" gives "A123BC 77". If either part is null or
         * empty, the STS number is used instead.
         */
        fun getVehicleTitle() = getVehiclePlate().ifEmpty { stsNumber }

        /** The vehicle model, or its title when no model is known. */
        val displayName: String get() = vehicleModel.orEmpty().ifEmpty { getVehicleTitle() }

        /**
         * Both the number and the region must be non-empty. A plate without a region counts as no
         * plate at all.
         */
        fun getVehiclePlate() = if (vehiclePlateNumber.isNullOrEmpty() || vehiclePlateRegion.isNullOrEmpty()) {
            ""
        } else {
            "$vehiclePlateNumber $vehiclePlateRegion"
        }

        /**
         * This creator is also called directly by AutoPayment's creator to read the nested block
         * in the middle of the same parcel.
         */
        companion object CREATOR : Parcelable.Creator<StsInfo> {
            override fun createFromParcel(parcel: Parcel): StsInfo {
                return StsInfo(
                    id = parcel.readLong(),
                    stsNumber = parcel.readString()!!,
                    vehiclePlateNumber = parcel.readString(),
                    vehiclePlateRegion = parcel.readString(),
                    vehicleModel = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<StsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Conditions(
        @Json(name = "FINE_AMOUNT")
        var amount: FineAmount
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                // Written by constant name, for example AMOUNT_1000 rather than "TO_1000", and
                // read back with valueOf.
                writeString(amount.name)
            }
        }

        companion object CREATOR : Parcelable.Creator<Conditions> {
            override fun createFromParcel(parcel: Parcel): Conditions {
                return Conditions(
                    amount = FineAmount.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Conditions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * value holds the JSON string, such as "TO_500", while name is what goes into a parcel.
     */
    enum class FineAmount(val value: String) {
        ERROR("ERROR"),
        AMOUNT_500("TO_500"),
        AMOUNT_1000("TO_1000"),
        AMOUNT_1500("TO_1500");

        companion object {
            fun fromValue(value: String): FineAmount {
                // first throws NoSuchElementException when no entry matches, for example
                // "TO_2000". The same holds for Status.fromValue.
                return FineAmount.entries.first { it -> it.value == value }
            }
        }
    }

    enum class Status(val value: String) {
        ERROR("error"),
        INACTIVE("inactive"),
        ACTIVE("active"),
        DISABLED("disabled"),
        DELETED("deleted");

        companion object {
            fun fromValue(value: String): Status {
                return Status.entries.first { it.value == value }
            }
        }
    }

    class AutoPaymentAmountAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): FineAmount {
            // The null token has to be consumed so the reader moves past it before ERROR is
            // returned. Otherwise the reader would still be sitting on the null.
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Nothing>()
                FineAmount.ERROR
            } else {
                val amount = reader.nextString()
                FineAmount.fromValue(amount)
            }
        }
    }

    class StatusAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): Status {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Nothing>()
                Status.ERROR
            } else {
                val status = reader.nextString()
                Status.fromValue(status)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AutoPayment> {
        override fun createFromParcel(parcel: Parcel): AutoPayment {
            // Reads in the same order that writeToParcel writes. The nested creators consume their
            // own fields from the shared parcel position.
            return AutoPayment(
                id = parcel.readLong(),
                status = Status.valueOf(parcel.readString()!!),
                stsInfo = StsInfo.createFromParcel(parcel),
                conditions = Conditions.createFromParcel(parcel),
                card = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AutoPayment?> {
            return arrayOfNulls(size)
        }
    }
}
