/*
 * Carries a single spacing height and round-trips it through a Parcel as one Int, written by
 * writeToParcel and read back by CREATOR.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

/**
 * V.O элемент отступа.
 *
 * @property height высота отступа
 */
data class SpaceVO(val height: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpaceVO> =
            object : Parcelable.Creator<SpaceVO> {
                override fun createFromParcel(parcel: Parcel): SpaceVO = SpaceVO(parcel.readInt())

                // Parcelable.Creator requires this for array creation, and every slot starts as
                // null.
                override fun newArray(size: Int): Array<SpaceVO?> = arrayOfNulls(size)
            }
    }
}
