/*
 * Holds an icon URL with an optional color, and passes both through a Parcel as two strings.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

data class IconVO(
    val url: String,
    val color: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(url)
            // color may be null, which writeString and readString carry through, so only url is
            // asserted non-null on read.
            writeString(color)
        }
    }

    companion object CREATOR : Parcelable.Creator<IconVO> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            IconVO(
                url = readString()!!,
                color = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<IconVO>(size)

    }

}
