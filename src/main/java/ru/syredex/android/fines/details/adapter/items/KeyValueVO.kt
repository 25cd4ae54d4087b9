/*
 * Row model for the details list: a string-resource title, the text shown, an optional event id
 * and a COPY or CALL tag that defaults to COPY.
 */
package ru.syredex.android.fines.details.adapter.items

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class KeyValueVO(
        @StringRes val titleResId: Int,
        val description: String,
        val event: Int? = null,
        val type: Type = Type.COPY,
) {

    enum class Type : Parcelable {
        COPY,
        CALL;

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        class KeyValueTypeCreator : Parcelable.Creator<Type> {
            /**
             * Restores the value by passing its constant name to valueOf, the inverse of
             * writeToParcel. A missing or unknown name throws.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Type?>(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Type> = KeyValueTypeCreator()
        }
    }
}
