/*
 * Holds one payment history entry decoded from JSON, where each property reads the key given in
 * its @Json annotation, for example sumInKopecks from "sum". The nested Type enum maps the wire
 * string to a constant and falls back to PAYMENT for an unknown string or a non-string token. Type
 * also passes through a Parcel by its constant name rather than by its wire string.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location

@JsonClass(generateAdapter = true)
data class HistoryPayment(
    @Json(name = "paymentId") val id: String,
    @Json(name = "type") val type: Type,
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "date") val date: String,
    @Json(name = "sum") val sumInKopecks: Long,
    @Json(name = "fuelName") val fuelName: String,
    @Json(name = "fuelPrice") val fuelPriceInKopecks: Long,
    @Json(name = "volume") val fueledInMilliliters: Long,
    @Json(name = "receiptUrl") val receiptUrl: String?,
    @Json(name = "address") val address: String,
    @Json(name = "location") val location: Location
) {
    /**
     * Parcelling and JSON use different spellings: EXTRA is written to a Parcel as "EXTRA" but to
     * JSON as "extra".
     */
    enum class Type(val value: String) : Parcelable {
        PAYMENT("payment"),
        EXTRA("extra"),
        REFUND("refund");

        override fun describeContents() = 0

        /**
         * The name is what createFromParcel hands to valueOf, so writing value here instead would
         * make valueOf throw on "extra".
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        /**
         * Moshi calls these annotated methods only when an instance of this class is added to its
         * builder.
         */
        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): Type =
                if (reader.peek() == JsonReader.Token.STRING) {
                    fromValue(reader.nextString())
                } else {
                    reader.skipValue()
                    PAYMENT
                }

            @ToJson
            fun toJson(type: Type): String = type.value
        }

        companion object {
            /**
             * The match is exact and case-sensitive, so "Refund", "" or null all give PAYMENT.
             */
            fun fromValue(value: String?): Type = entries.firstOrNull { it.value == value } ?: PAYMENT

            @JvmField
            val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
                override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)

                // This throws if the Parcel holds a null string or a name that is not one of the
                // three constants.
                override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)
            }
        }
    }
}
