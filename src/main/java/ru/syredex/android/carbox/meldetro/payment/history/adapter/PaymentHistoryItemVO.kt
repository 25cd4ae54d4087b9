/*
 * Carries one payment history entry between screens as a Parcelable, with money in kopecks and
 * volume in milliliters. writeToParcel flattens the fields in declaration order, and the CREATOR
 * companion rebuilds the item by reading them back in that same order. The payment type uses its
 * own parcel code on both sides.
 */
package ru.syredex.android.carbox.meldetro.payment.history.adapter

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment

/**
 * Money fields are Long kopecks and volume is Long milliliters, and PaymentDetailsPresenter
 * formats them for display, so no unit conversion happens in this class.
 */
data class PaymentHistoryItemVO(
        val id: String,
        val iconUrl: String,
        val brand: String,
        val date: String,
        val sumInKopecks: Long,
        val fuelName: String,
        val fuelPriceInKopecks: Long,
        val type: HistoryPayment.Type,
        val fueledInMilliliters: Long,
        val receiptUrl: String?,
        val address: String,
        val location: Location
) : Parcelable {

    /**
     * Each write must keep the position of its matching read in createFromParcel, because moving
     * or adding a field on one side only shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(iconUrl)
            writeString(brand)
            writeString(date)
            writeLong(sumInKopecks)
            writeString(fuelName)
            writeLong(fuelPriceInKopecks)
            type.writeToParcel(parcel, flags)
            writeLong(fueledInMilliliters)
            writeString(receiptUrl)
            writeString(address)
            location.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentHistoryItemVO> {
        override fun createFromParcel(parcel: Parcel): PaymentHistoryItemVO {
            return PaymentHistoryItemVO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    HistoryPayment.Type.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    Location(parcel.readDouble(), parcel.readDouble())
            )
        }

        override fun newArray(size: Int): Array<PaymentHistoryItemVO?> {
            return arrayOfNulls(size)
        }
    }
}
