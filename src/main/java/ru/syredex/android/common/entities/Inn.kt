/*
 * Models an INN tax number record for a person, which Moshi maps from JSON, converts to and from
 * InnEntity, and passes through Android Parcels. The InnEntity constructor and toEntity pass the
 * seven fields in the same positional order. The parcel code writes and reads them in one fixed
 * sequence.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import app.inn2.InnEntity

import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class Inn(
    @Json(name = "id") val id: Long,
    @Json(name = "inn") override val number: String,
    @Json(name = "name") @NullToEmptyString val name: String = "",
    @Json(name = "surname") @NullToEmptyString val surname: String = "",
    @Json(name = "patronymic") @NullToEmptyString val patronymic: String = "",
    @Json(name = "profileDocumentId") val profileDocumentId: Long = 0L,
    @Json(name = "innName") val displayName: String? = null,
) : TaxDocument {
    /**
     * Copies an InnEntity field by field. The arguments are positional, so they must stay in the
     * primary constructor's order.
     */
    constructor(entity: InnEntity) : this(
        entity.id,
        entity.number,
        entity.name,
        entity.surname,
        entity.patronymic,
        entity.profileDocumentId,
        entity.displayName
    )

    /**
     * The series slot of TaxDocument carries the display name, empty when there is none.
     */
    override val series: String
        get() = displayName.orEmpty()

    fun toEntity(): InnEntity {
        return InnEntity(id, number, name, surname, patronymic, profileDocumentId, displayName)
    }

    companion object CREATOR : Parcelable.Creator<Inn> {
        /**
         * Reads values in exactly the order writeToParcel writes them. If number, name, surname or
         * patronymic comes back null, the !! throws, while displayName may be null.
         */
        override fun createFromParcel(parcel: Parcel) = Inn(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Inn>(size)
    }

    override fun describeContents() = 0

    /**
     * Any reordering or new field here needs the same change in createFromParcel, or values end up
     * in the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(number)
            writeString(name)
            writeString(surname)
            writeString(patronymic)
            writeLong(profileDocumentId)
            writeString(displayName)
        }
    }
}
