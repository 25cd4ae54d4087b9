/*
 * Enumerates the tax document kinds, each with a lowercase string value used in intents and
 * lookups. Parcelling uses the enum name instead, so there are two encodings that must not be
 * mixed.
 */
package ru.syredex.android.taxes.add

import android.os.Parcel
import android.os.Parcelable

enum class TaxDocType(val value: String) : Parcelable {
    INN("inn"),
    PASSPORT("passport"),
    SNILS("snils"),
    UIN("uin");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaxDocType> = object : Parcelable.Creator<TaxDocType> {

            override fun createFromParcel(parcel: Parcel): TaxDocType {
                // Reads back the name written by writeToParcel, for example "SNILS". Passing the
                // lowercase value "snils" here would make valueOf throw IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TaxDocType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matches on the lowercase value, so "uin" gives UIN. Both a null input and an unknown
         * string give null.
         */
        fun findByValue(value: String?): TaxDocType? {
            return entries.firstOrNull { it.value == value }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
