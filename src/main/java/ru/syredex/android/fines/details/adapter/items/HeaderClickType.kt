/*
 * Header elements a click can come from. Each is made Parcelable by writing its constant name, so
 * it can travel in a Bundle.
 */
package ru.syredex.android.fines.details.adapter.items

import android.os.Parcel
import android.os.Parcelable

enum class HeaderClickType : Parcelable {

    HEADER_HEIGHT,
    PROFILE,
    SUPPORT,
    STATUS,
    DOCUMENT,
    INCORRECT_DATA;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<HeaderClickType> = HeaderClickTypeCreator()
    }

    class HeaderClickTypeCreator : Parcelable.Creator<HeaderClickType> {
        /**
         * Passes the stored name to valueOf, which throws if the name is null or matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<HeaderClickType?>(size)
    }
}
