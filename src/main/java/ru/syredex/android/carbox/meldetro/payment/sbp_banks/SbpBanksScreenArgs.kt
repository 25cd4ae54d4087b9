/*
 * Parcelable holder of a bank list. writeToParcel writes the count and then each Bank, and
 * ArgsCreator reads them back in that same order, so the two must change together.
 */
package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.network.response.Bank

data class SbpBanksScreenArgs(
    val banks: List<Bank>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(banks.size)
        banks.forEach { it.writeToParcel(out, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SbpBanksScreenArgs> = ArgsCreator()
    }

    class ArgsCreator : Parcelable.Creator<SbpBanksScreenArgs> {

        override fun createFromParcel(source: Parcel): SbpBanksScreenArgs = with(source) {
            // The count is read first and drives that many Bank reads. Three banks give three
            // createFromParcel calls, and a written count of 0 reads back as an empty list.
            val banks = List(readInt()) { Bank.CREATOR.createFromParcel(source) }
            SbpBanksScreenArgs(banks)
        }

        override fun newArray(size: Int): Array<SbpBanksScreenArgs?> = arrayOfNulls(size)
    }
}
