/*
 * Carries what an SBP payment needs: the bank list, the payment data, optional number info, and an
 * optional link, payment id and transaction id. It is packed into an Android Parcel and read back
 * out of one. writeToParcel writes the fields in a fixed order. The nested creator reads them back
 * in exactly that order. The CREATOR field in the companion object exposes that creator, so the
 * two sides must change together.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.uin.entity.UinInfoNumberData

data class SbpPaymentData(
    val banks: List<Bank>,
    val paymentData: PaymentData,
    val number: UinInfoNumberData?,
    val paymentLink: String? = null,
    val paymentId: Int? = null,
    val transactionId: String? = null
) : Parcelable {

    /**
     * Writes the bank count and then each bank. The nullable number object and the nullable Int
     * each get a 0/1 presence flag first. The nullable strings go straight to writeString, which
     * accepts null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(banks.size)
        for (i in banks.indices) {
            banks[i].writeToParcel(out, flags)
        }
        paymentData.writeToParcel(out, flags)
        out.writeInt(if (number == null) 0 else 1)
        // The object body follows only when the flag above is 1, so the reader knows whether to
        // expect it.
        if (number != null) number.writeToParcel(out, flags)
        out.writeString(paymentLink)
        out.writeInt(if (paymentId == null) 0 else 1)
        if (paymentId != null) out.writeInt(paymentId)
        out.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SbpPaymentDataCreator : Parcelable.Creator<SbpPaymentData> {

        /**
         * Mirrors writeToParcel step by step. For example, with two banks it reads 2, then two
         * Bank records, then PaymentData, then the flag-guarded number. Any change in order would
         * misalign every later field.
         */
        override fun createFromParcel(parcel: Parcel): SbpPaymentData {
            val banksArrSize = parcel.readInt()
            val banks = ArrayList<Bank>(banksArrSize)
            for (i in 0 until banksArrSize) {
                banks.add(Bank.CREATOR.createFromParcel(parcel))
            }
            val paymentData = PaymentData.CREATOR.createFromParcel(parcel)

            var uinGfmInfoData: UinInfoNumberData? = null
            var isGfmInfoData = parcel.readInt()
            if (isGfmInfoData != 0)
                uinGfmInfoData = UinInfoNumberData.CREATOR.createFromParcel(parcel)

            val paymentLink = parcel.readString()

            var paymentId: Int? = null
            // The flag variable is reused, this time for the paymentId presence flag written
            // before the id.
            isGfmInfoData = parcel.readInt()
            if (isGfmInfoData != 0)
                paymentId = parcel.readInt()

            val transactionId = parcel.readString()

            return SbpPaymentData(
                banks,
                paymentData,
                uinGfmInfoData,
                paymentLink,
                paymentId,
                transactionId
            )
        }

        override fun newArray(size: Int): Array<SbpPaymentData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SbpPaymentData> = SbpPaymentDataCreator()
    }
}
