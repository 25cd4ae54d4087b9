/*
 * Payment methods with their JSON names, a string lookup that falls back to CARD, and Parcelable
 * support that stores the constant's name.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable

enum class PaymentType(val value: String) : Parcelable {
    @Json(name = "CARD")
    CARD("CARD"),

    @Json(name = "GOOGLEPAY")
    GOOGLEPAY("GOOGLEPAY"),

    @Json(name = "SBP")
    SBP("SBP"),

    @Json(name = "SBP_SBER")
    SBP_SBER("SBP_SBER"),
    ;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentType> = ParcelCreator()

        /**
         * Unknown or differently cased strings return CARD instead of failing.
         */
        fun findByValue(value: String): PaymentType = entries.firstOrNull { it.value == value } ?: CARD
    }

    //region Implementation of Parcelable

    class ParcelCreator : Parcelable.Creator<PaymentType> {
        /**
         * Reads back what writeToParcel wrote; a null string throws at !!, and an unknown name
         * throws in valueOf.
         */
        override fun createFromParcel(parcel: Parcel): PaymentType = PaymentType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentType?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    //endregion
}
