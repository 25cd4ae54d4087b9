/*
 * Holds one item's id and three monetary Long figures, each defaulting to zero, and lets an
 * instance be passed through Android Parcels.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class AmountInfo(
    @Json(name = "id") var id: Long = 0,
    @Json(name = "amount") var amount: Long = 0L,
    @Json(name = "amountToPay") var amountToPay: Long = 0L,
    @Json(name = "discountAmount") var discountAmount: Long = 0L,
) : Parcelable {
    /**
     * Writes the four longs in a fixed order that createFromParcel reads back in the same order;
     * changing one without the other would swap values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(amount)
        out.writeLong(amountToPay)
        out.writeLong(discountAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountInfo> = AmountInfoCreator()
    }

    class AmountInfoCreator : Parcelable.Creator<AmountInfo> {
        override fun createFromParcel(parcel: Parcel): AmountInfo {
            return AmountInfo(
                id = parcel.readLong(),
                amount = parcel.readLong(),
                amountToPay = parcel.readLong(),
                discountAmount = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<AmountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
