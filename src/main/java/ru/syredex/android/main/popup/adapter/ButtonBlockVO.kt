/*
 * Holds a list of popup buttons and passes it through a Parcel as an item count followed by each
 * item, which createFromParcel reads back in the same order.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

data class ButtonBlockVO(
    val items: List<ButtonPopupVO>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The count goes first so reading knows how many items follow; an empty list writes only
        // 0.
        writeInt(items.size)
        items.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ButtonBlockVO> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val itemsSize = readInt()
            val items = ArrayList<ButtonPopupVO>(itemsSize)
            repeat(itemsSize) {
                items.add(ButtonPopupVO.CREATOR.createFromParcel(this))
            }
            ButtonBlockVO(items)
        }

        override fun newArray(size: Int) = arrayOfNulls<ButtonBlockVO>(size)

    }
}
