/*
 * Holds which payment flow applies, as a Name that defaults to MAIN, and supports both JSON and
 * Parcel transport. The Parcel path writes the enum constant's name, for example PARTIAL, and
 * reads it back with valueOf. The JSON path goes through Name.Adapter, which uses the lowercase
 * value field and maps unknown strings or non-string tokens to MAIN.
 */
package ru.syredex.android.taxes.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class TaxPaymentFlow(
    @Json(name = "name")
    val name: Name = Name.MAIN,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxPaymentFlow> = TaxPaymentFlowCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        name.writeToParcel(dest, flags)
    }

    private class TaxPaymentFlowCreator : Parcelable.Creator<TaxPaymentFlow> {
        /**
         * Reads the Name at the parcel's current position, which mirrors writeToParcel delegating
         * to Name.
         */
        override fun createFromParcel(source: Parcel): TaxPaymentFlow = TaxPaymentFlow(
            name = Name.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<TaxPaymentFlow?> = arrayOfNulls(size)
    }

    enum class Name(
        val value: String,
    ) : Parcelable {
        MAIN(value = "main"),
        PARTIAL(value = "partial"),
        ;

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Name> = NameCreator()

            /**
             * Matches on the JSON value, not the constant name. "partial" gives PARTIAL, while
             * "PARTIAL" or "other" give MAIN.
             */
            fun fromValue(value: String): Name = entries.firstOrNull { it.value == value } ?: MAIN
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // This writes the constant name, not value. createFromParcel must therefore use
            // valueOf and not fromValue.
            dest.writeString(name)
        }

        class Adapter {
            @FromJson
            fun fromJson(reader: JsonReader): Name {
                // For a null, number or object, skipValue consumes the token so the reader stays
                // aligned, and the result falls back to MAIN.
                return if (reader.peek() == JsonReader.Token.STRING) {
                    fromValue(reader.nextString())
                } else {
                    reader.skipValue()
                    MAIN
                }
            }

            @ToJson
            fun toJson(value: Name): String = value.value
        }

        private class NameCreator : Parcelable.Creator<Name> {
            /**
             * valueOf needs the exact constant name that writeToParcel stored. A null string fails
             * on !!.
             */
            override fun createFromParcel(source: Parcel): Name = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<Name?> = arrayOfNulls(size)
        }
    }
}
