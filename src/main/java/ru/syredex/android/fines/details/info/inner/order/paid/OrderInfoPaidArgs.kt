/*
 * Carries one string across Parcel boundaries. writeToParcel writes the string, and the nested
 * Creator, exposed through the static CREATOR field, rebuilds the object from it.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import android.os.Parcel
import android.os.Parcelable

data class OrderInfoPaidArgs(
    val data: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) = with(out) {
        writeString(data)
    }

    class Creator : Parcelable.Creator<OrderInfoPaidArgs> {

        /**
         * Reads back the one string that writeToParcel wrote; a null read throws here because of
         * the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): OrderInfoPaidArgs = OrderInfoPaidArgs(parcel.readString()!!)

        override fun newArray(size: Int): Array<OrderInfoPaidArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfoPaidArgs> = Creator()
    }
}
