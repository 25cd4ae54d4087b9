/*
 * Holds a payment's display values for the details screen and carries them through a Parcel.
 * writeToParcel writes the six fields in constructor order, and CREATOR reads them back in that
 * same order.
 */
package ru.syredex.android.carbox.meldetro.payment.history.details

import android.os.Parcel
import android.os.Parcelable

/**
 * All properties are private, so outside code can create, compare and parcel instances but cannot
 * read individual fields by name.
 */
data class PaymentDetails(private val imageUrl: String,
                          private val brand: String,
                          private val sum: String,
                          private val fuel: String,
                          private val price: Long,
                          private val litres: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(brand)
        parcel.writeString(sum)
        parcel.writeString(fuel)
        parcel.writeLong(price)
        parcel.writeInt(litres)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // Each string is unwrapped with !!, so a null string in the parcel throws; price and
            // litres are read as Long, then Int, matching writeLong and writeInt.
            return PaymentDetails(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

}
