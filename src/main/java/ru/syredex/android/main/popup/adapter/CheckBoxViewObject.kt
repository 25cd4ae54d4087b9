/*
 * Holds one checkbox option with a mutable checked state, and round-trips it through a Parcel as
 * id, position, text and then the checked flag.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

data class CheckBoxViewObject(
    val id: Int,
    val position: Int,
    val option: String,
    var isChecked: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeInt(position)
        writeString(option)
        // The flag is written as 1 or 0 and read back as true for any non-zero value.
        // CheckBoxBlockVO filters on it.
        writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckBoxViewObject> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CheckBoxViewObject(
                id = readInt(),
                position = readInt(),
                option = readString()!!,
                isChecked = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CheckBoxViewObject>(size)

    }

}
