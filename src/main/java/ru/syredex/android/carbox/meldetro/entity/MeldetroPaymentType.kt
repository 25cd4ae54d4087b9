/*
 * Describes one payment option, made of a method, optional recurrentId and pan strings, a discount
 * and an optional default flag. Moshi can read it from JSON, and Android can pass it through a
 * Parcel. The nested Method enum maps wire strings to constants, parcels itself by constant name,
 * and offers a Moshi adapter that turns unknown or non-string values into null. writeToParcel and
 * createFromParcel must handle the fields in the same order: method, recurrentId, pan, discount,
 * then the two-part isDefault encoding.
 */
package ru.syredex.android.carbox.meldetro.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class MeldetroPaymentType(
    @Json(name = "method")
    val method: Method,

    @Json(name = "recurrentId")
    val recurrentId: String?,

    @Json(name = "pan")
    val pan: String?,

    @Json(name = "discount")
    val discount: Int,

    @Json(name = "default")
    val isDefault: Boolean? = null
) : Parcelable {

    /**
     * value is the JSON string, while name (e.g. CARD_RECURRENT) is what goes into a Parcel.
     * Renaming a constant therefore changes parcel data but not JSON.
     */
    enum class Method(val value: String) : Parcelable {
        CARD("card"),
        CARD_RECURRENT("card_recurrent"),
        SBP("sbp");

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Method> {
            override fun createFromParcel(parcel: Parcel): Method {
                // Reads the name that writeToParcel wrote. valueOf throws for a name that no
                // constant has.
                return Method.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Method?> {
                return arrayOfNulls(size)
            }

            /**
             * Matches value exactly and case-sensitively: "sbp" gives SBP, while "SBP" or null
             * give null.
             */
            fun fromValue(value: String?) = Method.entries.firstOrNull { it.value == value }
        }

        @Suppress("unused")
        class Adapter {

            @FromJson
            fun fromJson(reader: JsonReader): Method? {
                // A string token is looked up through fromValue. Any other token, such as a
                // number, object or null, is consumed by skipValue so the reader moves past it,
                // and null is returned.
                return if (reader.peek() == JsonReader.Token.STRING) {
                    return fromValue(reader.nextString())
                } else {
                    reader.skipValue()
                    null
                }
            }

            @ToJson
            fun toJson(value: Method): String = value.value
        }
    }

    companion object CREATOR : Parcelable.Creator<MeldetroPaymentType> {
        override fun createFromParcel(parcel: Parcel): MeldetroPaymentType {
            // isDefault is read as a presence flag first: 0 means null. Otherwise a second int
            // follows, where non-zero means true; for example, the ints 1 then 0 give false.
            return MeldetroPaymentType(
                method = Method.createFromParcel(parcel),
                recurrentId = parcel.readString(),
                pan = parcel.readString(),
                discount = parcel.readInt(),
                isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MeldetroPaymentType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        method.writeToParcel(dest, flags)
        dest.writeString(recurrentId)
        dest.writeString(pan)
        dest.writeInt(discount)
        // Writes one int for null and two ints for a value (1, then 1 or 0), mirroring the reads
        // in createFromParcel.
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
    }
}
