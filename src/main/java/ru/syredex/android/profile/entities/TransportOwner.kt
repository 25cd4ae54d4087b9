/*
 * Holds one vehicle owner record and moves it between three forms: JSON through the Moshi
 * generated adapter, a TransportOwnerEntity through the secondary constructor and toEntity, and an
 * Android Parcel through writeToParcel and the nested Creator. The entity's transportId maps to
 * carId here, and every other field copies across under the same name.
 */
package ru.syredex.android.profile.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.owner.TransportOwnerEntity
import ru.syredex.android.common.serializers.NullToEmptyString

/**
 * The name fields default to an empty string, so the generated adapter falls back to that value
 * when a key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
class TransportOwner(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val carId: Long,
    @Json(name = "surname") @NullToEmptyString val surname: String = "",
    @Json(name = "name") @NullToEmptyString val name: String = "",
    @Json(name = "patronymic") @NullToEmptyString val patronymic: String = "",
    @Json(name = "registrationAddress") @NullToEmptyString val address: String = ""
) : Parcelable {

    constructor(entity: TransportOwnerEntity) : this(
        id = entity.id,
        carId = entity.transportId,
        surname = entity.surname,
        name = entity.name,
        patronymic = entity.patronymic,
        address = entity.address
    )

    fun toEntity() = TransportOwnerEntity(
        id = id,
        transportId = carId,
        surname = surname,
        name = name,
        patronymic = patronymic,
        address = address
    )

    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order, and createFromParcel reads them back in exactly this
     * order, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(carId)
        out.writeString(surname)
        out.writeString(name)
        out.writeString(patronymic)
        out.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransportOwner> = Creator()
    }

    class Creator : Parcelable.Creator<TransportOwner> {

        override fun createFromParcel(`in`: Parcel) = TransportOwner(
            id = `in`.readLong(),
            carId = `in`.readLong(),
            surname = `in`.readString()!!,
            name = `in`.readString()!!,
            patronymic = `in`.readString()!!,
            address = `in`.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TransportOwner>(size)
    }
}
