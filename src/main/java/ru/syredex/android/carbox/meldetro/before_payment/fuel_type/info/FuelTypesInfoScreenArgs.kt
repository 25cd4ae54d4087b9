/*
 * Carries the fuel list, brand and address to the fuel-types screen and flattens them into a
 * Parcel and back. writeToParcel writes the list size, each item, then brand and address;
 * createFromParcel must read them in exactly that order.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelExtraInfo

data class FuelTypesInfoScreenArgs(val fuelTypes: List<FuelExtraInfo>, val brand: String, val address: String) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(fuelTypes.size)
            fuelTypes.forEach { fuelExtraInfo -> fuelExtraInfo.writeToParcel(out, flags) }

            writeString(brand)
            writeString(address)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FuelTypesInfoScreenArgs> {
        override fun createFromParcel(parcel: Parcel): FuelTypesInfoScreenArgs {
            // The size written first tells how many items to read. A size of 0 gives an empty list
            // and leaves the parcel positioned at brand.
            val fuelTypesSize = parcel.readInt()
            val fuelTypes = ArrayList<FuelExtraInfo>(fuelTypesSize)

            repeat(fuelTypesSize) { _ ->
                FuelExtraInfo.CREATOR.createFromParcel(parcel).also(fuelTypes::add)
            }

            // If the brand or address reads back as null, the !! throws NullPointerException.
            return FuelTypesInfoScreenArgs(
                fuelTypes = fuelTypes,
                brand = parcel.readString()!!,
                address = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FuelTypesInfoScreenArgs?> {
            return arrayOfNulls(size)
        }
    }
}
