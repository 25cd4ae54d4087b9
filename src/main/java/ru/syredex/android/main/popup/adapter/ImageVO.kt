/*
 * Holds an image URL and whether its corners are rounded, and passes both through a Parcel as a
 * string and then an int.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable

data class ImageVO(
    val url: String,
    val roundCorners: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(url)
            // The flag is stored as 1 or 0, and reading treats any non-zero int as true.
            writeInt(if (roundCorners) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImageVO> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            ImageVO(
                url = readString()!!,
                roundCorners = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ImageVO>(size)

    }

}
