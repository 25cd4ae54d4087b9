/*
 * Lists debt kinds with their wire strings. A constant travels in a Parcel by its enum name, while
 * fromValue maps wire strings back to constants.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable

enum class DebtType(val value: String) : Parcelable {
    FINE("fine"),
    TAX("tax");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the name ("TAX"), not the value ("tax"), because CREATOR reads it back with
        // valueOf, which matches names.
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebtType> = object : Parcelable.Creator<DebtType> {
            override fun createFromParcel(source: Parcel): DebtType {
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<DebtType?> = arrayOfNulls(size)
        }

        fun fromValue(value: String): DebtType {
            // An unmatched string such as "penalty" yields FINE rather than an error.
            return DebtType.entries.firstOrNull { it.value == value } ?: FINE
        }
    }
}
