/*
 * Holds a full name and splits it into surname, name and patronymic, offering a short form and a
 * length check on those parts. Only fullName is written to a Parcel, compared in equals and
 * hashed, so the three parts are re-derived by splitting after unparceling, and later assignments
 * to them are not carried over.
 */
package ru.syredex.android.prepay.entity

import android.os.Parcel
import android.os.Parcelable

class Person(
    private val fullName: String
) : Parcelable {

    var surname: String = ""
    var name: String = ""
    var patronymic: String = ""

    init {
        if (fullName.isNotBlank()) {
            // The split is on single spaces after trimming, so "AAA  BBB" yields an empty name and
            // "BBB" as the patronymic, and any words past the third are dropped.
            val nameParts = fullName.trim().split(" ")
            surname = nameParts.getOrElse(0) {""}
            name = nameParts.getOrElse(1) {""}
            patronymic = nameParts.getOrElse(2) {""}
        }
    }

    /**
     * The init block first splits the joined string, and then these assignments overwrite the
     * parts, which keeps a part that itself contains a space intact.
     */
    constructor(surname: String, name: String, patronymic: String) : this("$surname $name $patronymic") {
        this.surname = surname
        this.name = name
        this.patronymic = patronymic
    }

    /**
     * For example, surname "ABC", name "Def" and patronymic "Ghi" give "Abc D.G."; an empty name
     * or patronymic leaves only its dot.
     */
    val shortName get() = "${surname.lowercase().replaceFirstChar { it.uppercase() }} ${name.firstOrNull() ?: ""}.${patronymic.firstOrNull() ?: ""}."

    fun isBlank() = fullName.isBlank()

    /**
     * Hyphens are not counted, so a surname "A-" has one letter and fails; the patronymic is not
     * checked.
     */
    fun isValid() = surname.count { it != '-' } >= 2 && name.count { it != '-' } >= 2

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fullName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Person) return false

        if (fullName != other.fullName) return false

        return true
    }

    override fun hashCode(): Int {
        return fullName.hashCode()
    }

    override fun toString(): String {
        return "Person(fullName=$fullName)"
    }

    companion object CREATOR : Parcelable.Creator<Person> {
        /**
         * The cast throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = Person(parcel.readString() as String)

        override fun newArray(size: Int) = arrayOfNulls<Person>(size)
    }
}
