/*
 * Holds a latitude, a longitude and an optional time as a JSON-mapped, Parcelable value. The
 * parcel form is two doubles followed by an int flag, and the flag is followed by a long only when
 * time is non-null.
 */
package ru.syredex.android.common.entities.location

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationData(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "time") val time: Long? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationData> = object : Parcelable.Creator<LocationData> {
            // The reads must mirror writeToParcel. latitude is read first even though the named
            // arguments could be given in any order.
            override fun createFromParcel(parcel: Parcel) = LocationData(
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                time = if (parcel.readInt() == 0) null else parcel.readLong()
            )

            override fun newArray(size: Int): Array<LocationData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        // The flag lets a reader skip the long entirely when time is null.
        if (time == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(time)
        }
    }
}
