/*
 * Screens, each named by a string value. They are parcelled by enum name and can be looked up from
 * their value, with FINE_LIST as the fallback.
 */
package ru.syredex.android.common.utils

import android.os.Parcel
import android.os.Parcelable

enum class Screen(val value: String) : Parcelable {
    FINE_LIST("finelist"),
    TAX_LIST("taxlist"),
    TAX_DETAILS("tax_details"),
    WIDGET_LIST("widgetlist");

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Screen> {
            override fun createFromParcel(parcel: Parcel): Screen {
                // Reads back the enum name written by writeToParcel, not the value string. An
                // unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Screen?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * "taxlist" gives TAX_LIST; an unknown string such as "abc" gives FINE_LIST.
         */
        fun fromValue(value: String): Screen {
            return entries.firstOrNull { it.value == value } ?: FINE_LIST
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
