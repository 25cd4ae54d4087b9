/*
 * Holds a card's number, expiry date and CVV and moves them across Android parcels by hand.
 * writeToParcel writes the three strings in a fixed order, and CardDataCreator reads them back in
 * that same order, so the two must change together. Equality and hashing cover all three fields,
 * and a null number or expiry date counts as equal to another null.
 */
package ru.syredex.android.payment.entities

import android.os.Parcel
import android.os.Parcelable

class CardData(val number: String?, val expireDate: String?, val cvv: String) : Parcelable {

    class CardDataCreator : Parcelable.Creator<CardData> {
        /**
         * Reads the fields in the order writeToParcel wrote them; cvv is non-null, so a null read
         * in that slot throws.
         */
        override fun createFromParcel(parcel: Parcel) = CardData(parcel.readString(), parcel.readString(), parcel.readString()!!)

        override fun newArray(size: Int): Array<CardData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(expireDate)
        dest.writeString(cvv)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardData) return false

        if (number != other.number) return false
        if (expireDate != other.expireDate) return false
        if (cvv != other.cvv) return false

        return true
    }

    override fun hashCode(): Int {
        var result = number?.hashCode() ?: 0
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + cvv.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardData(number=$number, expireDate=$expireDate, cvv=$cvv)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardData> = CardDataCreator()
    }
}
