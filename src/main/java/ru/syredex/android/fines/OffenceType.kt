/*
 * Two offence kinds with string codes. They are parcelled by constant name and looked up by code
 * with a FINE fallback.
 */
package ru.syredex.android.fines

import android.os.Parcel
import android.os.Parcelable

enum class OffenceType(val value: String): Parcelable {

    FINE("FINE"),
    ORDER("ORDER");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) { writeString(this@OffenceType.name) }

    companion object {

        @JvmField
        val CREATOR = Creator()

        /**
         * Any unknown code, for example "X", maps to FINE rather than failing.
         */
        fun fromValue(value: String) = OffenceType.entries.firstOrNull { it.value == value } ?: FINE
    }

    class Creator: Parcelable.Creator<OffenceType> {

        /**
         * Reads back the name written by writeToParcel; a null string throws here.
         */
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OffenceType>(size)
    }
}
