/*
 * Holds one extra fuel offer: id, name, type name, description and price. Moshi maps it from JSON
 * using the key "descr" for description, and it can be passed through an Android Parcel.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class FuelExtraInfo(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "typeName") val typeName: String,
    @Json(name = "descr") val description: String,
    @Json(name = "price") val price: Long
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes four strings and then a long. createFromParcel must read them back in exactly this
     * order, or the fields will be shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
        writeString(typeName)
        writeString(description)
        writeLong(price)
    }

    companion object CREATOR : Parcelable.Creator<FuelExtraInfo> {
        /**
         * The !! on each readString matches writeToParcel, which writes only non-null strings. A
         * parcel written any other way could throw here.
         */
        override fun createFromParcel(parcel: Parcel) = FuelExtraInfo(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            typeName = parcel.readString()!!,
            description = parcel.readString()!!,
            price = parcel.readLong()
        )

        override fun newArray(size: Int): Array<FuelExtraInfo?> = arrayOfNulls(size)
    }
}
