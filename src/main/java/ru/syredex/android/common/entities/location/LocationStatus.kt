/*
 * Lists the location availability states and makes them Parcelable by writing each constant's name
 * as a string.
 */
package ru.syredex.android.common.entities.location

import android.os.Parcel
import android.os.Parcelable

enum class LocationStatus : Parcelable {
    ENABLED_FINE,
    ENABLED_ONLY_COARSE,
    ENABLED_AND_GPS_OFF,
    NO_PERMISSION,
    UNKNOWN;

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocationStatus> = object : Parcelable.Creator<LocationStatus> {
            // Lookup is by name, so an unknown name makes valueOf throw. A null string fails at
            // the non-null assertion.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<LocationStatus?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name is written rather than the ordinal, so reordering the constants does not change
        // what a parcel decodes to.
        out.writeString(name)
    }
}
