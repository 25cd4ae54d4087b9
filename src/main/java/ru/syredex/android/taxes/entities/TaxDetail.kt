/*
 * Holds one title and value row of tax details, read from JSON with Moshi and passed between
 * Android components as a Parcelable written by hand. The Type enum maps its JSON string to a
 * constant, with MAIN as the fallback, and parcels itself by constant name. TaxDetail writes its
 * fields in the same order that TaxDetailCreator reads them.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class TaxDetail(

    @Json(name = "title")
    val title: String,

    @Json(name = "value")
    val value: String,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "type")
    val type: Type = Type.MAIN
) : Parcelable {

    enum class Type(val value: String) : Parcelable {
        MAIN("main"),
        ADDITIONAL("additional");

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Type> = TypeCreator()

            fun fromValue(value: String): Type {
                // Unknown strings fall back to MAIN, so a value such as "other" does not fail
                // parsing.
                return entries.firstOrNull { it.value == value } ?: MAIN
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The parcel carries the constant name, such as "MAIN", not the JSON value "main",
            // which is why createFromParcel uses valueOf.
            out.writeString(name)
        }

        class Adapter {

            @FromJson
            fun fromJson(reader: JsonReader): Type {
                // A JSON null or any other non-string token is skipped and also mapped to MAIN.
                return if (reader.peek() == JsonReader.Token.STRING) {
                    val value = reader.nextString()
                    Type.fromValue(value)
                } else {
                    reader.skipValue()
                    MAIN
                }
            }

            @ToJson
            fun toJson(type: Type): String {
                return type.value
            }
        }

        class TypeCreator : Parcelable.Creator<Type> {

            override fun createFromParcel(parcel: Parcel): Type {
                return Type.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: title, value, icon, then the type name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
        out.writeString(icon)
        type.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaxDetail> = TaxDetailCreator()
    }

    class TaxDetailCreator : Parcelable.Creator<TaxDetail> {

        override fun createFromParcel(parcel: Parcel): TaxDetail {
            return TaxDetail(
                title = parcel.readString()!!,
                value = parcel.readString()!!,
                icon = parcel.readString(),
                type = Type.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TaxDetail?> {
            return arrayOfNulls(size)
        }
    }
}
