/*
 * Describes one step of payment progress, parsed from JSON by Moshi and written to a Parcel by
 * hand, so writeToParcel and createFromParcel must handle the fields in the same order.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class PayStatus(
    @Json(name = "position") var position: Int,
    @Json(name = "status") var status: Boolean,
    @Json(name = "isDiscountPayment") var isDiscountPayment: Boolean?,
    @Json(name = "date") var date: String?,
    @Json(name = "text") var text: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(position)
        writeInt(if (status) 1 else 0)

        // The nullable flag is stored as a presence int, then its value: true writes 1, 1; false
        // writes 1, 0; null writes only 0.
        isDiscountPayment?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)

        writeString(date)
        writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<PayStatus> {
        override fun createFromParcel(parcel: Parcel): PayStatus = with(parcel) {
            // Arguments are evaluated left to right, so each read takes the next value in write
            // order; the second readInt for isDiscountPayment runs only when the flag is nonzero.
            PayStatus(
                readInt(),
                readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<PayStatus?> = arrayOfNulls(size)
    }
}
