/*
 * Models a driver's license and maps it between its JSON form, a DriverLicenseEntity and a Parcel;
 * it also builds a short display name. Several strings default to empty text when absent from
 * JSON. isFinesLoaded is transient, so only the entity and Parcel paths carry it. toEntity and the
 * entity constructor copy the same nine fields in each direction.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.common.normalizeVehicleNumber
import android.os.Parcel
import android.os.Parcelable
import app.driverlicense.DriverLicenseEntity
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
data class Dl(
        @Json(name = "id") val id: Long,
        @Json(name = "driverLicense") val number: String,
        @Json(name = "issueDate") @NullToEmptyString val issueDate: String = "",
        @Json(name = "experienceStartDate") @NullToEmptyString val experienceStartDate: String = "",
        @Json(name = "name") @NullToEmptyString val name: String = "",
        @Json(name = "surname") @NullToEmptyString val surname: String = "",
        @Json(name = "patronymic") @NullToEmptyString val patronymic: String = "",
        @Json(name = "profileDocumentId") val profileDocumentId: Long = 0,
        @Transient var isFinesLoaded: Boolean = false
) : Parcelable {
    /**
     * Copies every field, isFinesLoaded included, so a round trip through toEntity keeps the flag.
     */
    constructor(entity: DriverLicenseEntity) : this(
            id = entity.id,
            number = entity.number,
            issueDate = entity.issueDate,
            experienceStartDate = entity.experienceStartDate,
            name = entity.name,
            surname = entity.surname,
            patronymic = entity.patronymic,
            profileDocumentId = entity.profileDocumentId,
            isFinesLoaded = entity.isFinesLoaded
    )

    /**
     * Tries the fullest form first. Surname, name and patronymic "Ivanov", "Petr", "Sergeevich"
     * give "Ivanov P. S.", and without the patronymic they give "Ivanov P.".
     */
    fun formatName(): String {
        return when {
            surname.isNotEmpty() && name.isNotEmpty() && patronymic.isNotEmpty() -> "$surname ${name.first()}. ${patronymic.first()}."
            surname.isNotEmpty() && name.isNotEmpty() -> "$surname ${name.first()}."
            // This condition reduces to the surname being non-empty. A surname without a name is
            // shown alone, and any patronymic is dropped.
            surname.isNotEmpty() && patronymic.isNotEmpty() || surname.isNotEmpty() -> surname
            // With no surname, the first non-empty of name and then patronymic is shown. If both
            // are empty too, the license number passed through normalizeVehicleNumber is used.
            name.isNotEmpty() -> name
            patronymic.isNotEmpty() -> patronymic
            else -> number.normalizeVehicleNumber()
        }
    }

    fun toEntity(): DriverLicenseEntity = DriverLicenseEntity(
            id = id,
            number = number,
            issueDate = issueDate,
            experienceStartDate = experienceStartDate,
            name = name,
            surname = surname,
            patronymic = patronymic,
            profileDocumentId = profileDocumentId,
            isFinesLoaded = isFinesLoaded
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(number)
        writeString(issueDate)
        writeString(experienceStartDate)
        writeString(name)
        writeString(surname)
        writeString(patronymic)
        writeLong(profileDocumentId)
        // The boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
        writeInt(if (isFinesLoaded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Dl> {
        override fun createFromParcel(parcel: Parcel): Dl {
            // Reads in the same order that writeToParcel writes. The !! holds because every string
            // written there is non-null.
            return Dl(
                    id = parcel.readLong(),
                    number = parcel.readString()!!,
                    issueDate = parcel.readString()!!,
                    experienceStartDate = parcel.readString()!!,
                    name = parcel.readString()!!,
                    surname = parcel.readString()!!,
                    patronymic = parcel.readString()!!,
                    profileDocumentId = parcel.readLong(),
                    isFinesLoaded = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Dl?> {
            return arrayOfNulls(size)
        }
    }
}
