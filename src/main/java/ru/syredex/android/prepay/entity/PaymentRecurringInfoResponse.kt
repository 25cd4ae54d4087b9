/*
 * Describes saved bank cards for recurring payments, parsed from JSON with snake_case keys.
 * BankCard can also travel through a Parcel as four strings in one fixed order. The outer response
 * is not Parcelable.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class PaymentRecurringInfoResponse(
    @Json(name = "cards") val cards: List<BankCard>? = null
) {
    @JsonClass(generateAdapter = true)
    data class BankCard(
        @Json(name = "transaction_id") val transactionId: String = "",
        @Json(name = "card") val card: String = "",
        @Json(name = "payment_system") val paymentSystem: String,
        @Json(name = "bank_name") val bankName: String = "",
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the fields in constructor order. BankCardCreator reads the four strings back in
         * this same order, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionId)
            parcel.writeString(card)
            parcel.writeString(paymentSystem)
            parcel.writeString(bankName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BankCard> = BankCardCreator()
        }

        class BankCardCreator : Parcelable.Creator<BankCard> {
            /**
             * Named arguments are still evaluated in the order written, so each readString takes
             * the next string in writeToParcel's order.
             */
            override fun createFromParcel(parcel: Parcel): BankCard =
                BankCard(
                    transactionId = parcel.readString()!!,
                    card = parcel.readString()!!,
                    paymentSystem = parcel.readString()!!,
                    bankName = parcel.readString()!!,
                )

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
        }
    }
}
