/*
 * Holds one SNILS document of a profile and converts it between three forms: JSON through Moshi, a
 * SnilsEntity through the secondary constructor and toEntity, and a Parcel through writeToParcel
 * and SnilsCreator. The parcel writer and the creator must keep the same field order, and
 * formatSnils renders a raw eleven-character number in grouped form.
 */
package ru.syredex.android.profile.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import app.snils.SnilsEntity
import ru.syredex.android.common.entities.TaxDocument

@JsonClass(generateAdapter = true)
data class Snils(

    @Json(name = "id")
    val id: Long,

    @Json(name = "profileDocumentId")
    val profileDocumentId: Long,

    @Json(name = "snils")
    override val number: String,

    @Json(name = "surname")
    val surname: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "patronymic")
    val patronymic: String? = null,

    @Json(name = "snilsName")
    val displayName: String? = null

) : TaxDocument {

    /** The series slot of TaxDocument carries the display name, empty when there is none. */
    override val series: String
        get() = displayName.orEmpty()

    /**
     * Copies all seven fields one to one, matching toEntity, so a round trip through the entity
     * gives back an equal instance.
     */
    constructor(entity: SnilsEntity)
            : this(
        id = entity.id,
        profileDocumentId = entity.profileDocumentId,
        number = entity.number,
        surname = entity.surname,
        name = entity.name,
        patronymic = entity.patronymic,
        displayName = entity.displayName
    )

    fun toEntity() = SnilsEntity(
        id = id,
        profileDocumentId = profileDocumentId,
        number = number,
        surname = surname,
        name = name,
        patronymic = patronymic,
        displayName = displayName
    )

    override fun describeContents() = 0

    /**
     * Writes the two ids and then the five strings in constructor order; SnilsCreator reads them
     * back in exactly this order, so any change here must be made there too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(profileDocumentId)
        dest.writeString(number)
        dest.writeString(surname)
        dest.writeString(name)
        dest.writeString(patronymic)
        dest.writeString(displayName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Snils> = SnilsCreator()

        /**
         * Needs at least eleven characters, because shorter input throws from substring, and it
         * drops anything past the eleventh; for example 12345678901 becomes 123-456-789 01.
         */
        fun formatSnils(rawNumber: String): String {
            return rawNumber.substring(0, 3) + '-' +
                    rawNumber.substring(3, 6) + '-' +
                    rawNumber.substring(6, 9) + ' ' +
                    rawNumber.substring(9, 11)
        }
    }

    class SnilsCreator : Parcelable.Creator<Snils> {
        override fun createFromParcel(parcel: Parcel): Snils {
            // The number is read with a non-null assertion because writeToParcel always writes a
            // non-null number there, while the other strings may come back null.
            return Snils(
                id = parcel.readLong(),
                profileDocumentId = parcel.readLong(),
                number = parcel.readString()!!,
                surname = parcel.readString(),
                name = parcel.readString(),
                patronymic = parcel.readString(),
                displayName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Snils?> {
            return arrayOfNulls(size)
        }
    }
}
