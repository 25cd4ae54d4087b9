/*
 * Holds a title and value pair that Moshi maps from the JSON keys "title" and "value" and that an
 * Android Parcel carries as two strings, written and read back in the same order.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class TaxDetailShort(
    @Json(name = "title") val title: String,
    @Json(name = "value") val value: String
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel writes them; a null read fails on !! with a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    fun toTaxDetail() = TaxDetail(title, value)

    companion object CREATOR : Parcelable.Creator<TaxDetailShort> {

        override fun createFromParcel(parcel: Parcel): TaxDetailShort {
            return TaxDetailShort(parcel)
        }

        override fun newArray(size: Int): Array<TaxDetailShort?> {
            return arrayOfNulls(size)
        }
    }
}
