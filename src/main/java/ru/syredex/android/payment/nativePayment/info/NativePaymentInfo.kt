/*
 * Holds the display strings for a fine payment summary, already formatted. create builds them from
 * a fine and a payment info result, and the object travels between screens as a Parcelable. Only
 * fullFineAmount and discountAmount may be null. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package ru.syredex.android.payment.nativePayment.info

import android.os.Parcel
import android.os.Parcelable

import app.common.formatAmountWithProvider
import app.format.AmountFormatter

import ru.syredex.android.R
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase

data class NativePaymentInfo(
    val date: String,
    val fullFineAmount: String?,
    val info: String,
    val amountToPay: String,
    val feeAmount: String,
    val discountAmount: String?,
    val fullAmount: String
) : Parcelable {

    companion object {

        /**
         * The amount to pay and the discount come from the first amountsInfo entry. If amountsInfo
         * is empty, amountToPay falls back to fine.amountToPay and discountAmount becomes null.
         * fullFineAmount is null when the fine has no discountInfo.
         */
        fun create(
            stringProvider: AmountFormatter,
            fine: Fine,
            paymentInfo: GetPaymentInfoUseCase.PaymentInfoResult
        ): NativePaymentInfo = NativePaymentInfo(
            date = fine.formatOffenceTime().orEmpty(),
            fullFineAmount = fine.discountInfo?.fullAmount?.toLong()?.formatAmountWithProvider(stringProvider),
            info = fine.getOffenceShortDescriptionOrDefault(stringProvider.getString(R.string.text_no_information)),
            amountToPay = (paymentInfo.amountsInfo.firstOrNull()?.amountToPay ?: fine.amountToPay).formatAmountWithProvider(stringProvider),
            feeAmount = paymentInfo.totalFeeAmount.formatAmountWithProvider(stringProvider),
            discountAmount = paymentInfo.amountsInfo.firstOrNull()?.discountAmount?.formatAmountWithProvider(stringProvider),
            fullAmount = paymentInfo.totalAmount.formatAmountWithProvider(stringProvider)
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<NativePaymentInfo> {
            // Reads fields in the order writeToParcel wrote them. The !! reads succeed because
            // those fields were written from non-null properties.
            override fun createFromParcel(parcel: Parcel) =
                NativePaymentInfo(
                    date = parcel.readString()!!,
                    fullFineAmount = parcel.readString(),
                    info = parcel.readString()!!,
                    amountToPay = parcel.readString()!!,
                    feeAmount = parcel.readString()!!,
                    discountAmount = parcel.readString(),
                    fullAmount = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<NativePaymentInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * All seven fields are strings, so swapping two writes here without matching createFromParcel
     * would silently swap the values rather than fail.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(fullFineAmount)
        out.writeString(info)
        out.writeString(amountToPay)
        out.writeString(feeAmount)
        out.writeString(discountAmount)
        out.writeString(fullAmount)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
}
