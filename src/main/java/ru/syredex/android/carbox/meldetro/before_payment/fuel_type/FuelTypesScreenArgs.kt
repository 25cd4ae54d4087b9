/*
 * Parcelable arguments for the fuel type screen. They are written as id, brand, then the
 * location's own parcel data, and CREATOR must read them back in that same order.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.entities.location.LocationData

data class FuelTypesScreenArgs(
    val id: Long,
    val brand: String,
    val location: LocationData
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(brand)
        location.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FuelTypesScreenArgs> {

        override fun createFromParcel(parcel: Parcel) =
            FuelTypesScreenArgs(
                id = parcel.readLong(),
                brand = parcel.readString()!!,
                location = LocationData.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<FuelTypesScreenArgs?> = arrayOfNulls(size)
    }
}
