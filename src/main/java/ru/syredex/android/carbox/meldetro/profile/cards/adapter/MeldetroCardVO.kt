/*
 * Parcelable value pairing an Int image with a MeldetroPaymentType so a card can be passed through
 * a Parcel. writeToParcel writes the Int and then lets the payment type write itself, and CREATOR
 * rebuilds the object by reading them back in that same order.
 */
package ru.syredex.android.carbox.meldetro.profile.cards.adapter

import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

data class MeldetroCardVO(
    val image: Int,
    val paymentType: MeldetroPaymentType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(image)
            paymentType.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeldetroCardVO> = object : Parcelable.Creator<MeldetroCardVO> {

            override fun createFromParcel(source: Parcel): MeldetroCardVO = with(source) {
                MeldetroCardVO(
                    readInt(),
                    MeldetroPaymentType.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<MeldetroCardVO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
