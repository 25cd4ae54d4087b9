/*
 * Carries one PTS between the JSON layer, screens (as a Parcelable) and the stored PtsEntity,
 * copying each of the ten fields by name in both directions. The text fields are non-null here,
 * while engineVolume and the two weights stay nullable.
 */
package ru.syredex.android.profile.entities

import android.os.Parcelable
import app.passport.PtsEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.NullToEmptyString

/**
 * A car's vehicle passport (PTS). JSON key carId becomes transportId here, as in Dc.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Pts(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "ptsNumber") @NullToEmptyString val number: String,
    @Json(name = "issueDate") @NullToEmptyString val issueDate: String,
    @Json(name = "engineModel") @NullToEmptyString val engineModel: String,
    @Json(name = "engineNumber") @NullToEmptyString val engineNumber: String,
    @Json(name = "engineVolume") val engineVolume: Double?,
    @Json(name = "color") @NullToEmptyString val color: String,
    @Json(name = "grossWeight") val grossWeight: Double?,
    @Json(name = "unladenWeight") val unladenWeight: Double?
) : Parcelable {

    /**
     * Builds a Pts from the stored entity, field for field; entity.transportId goes straight into
     * transportId with no renaming.
     */
    constructor(entity: PtsEntity) : this(
        id = entity.id,
        transportId = entity.transportId,
        number = entity.number,
        issueDate = entity.issueDate,
        engineModel = entity.engineModel,
        engineNumber = entity.engineNumber,
        engineVolume = entity.engineVolume,
        color = entity.color,
        grossWeight = entity.grossWeight,
        unladenWeight = entity.unladenWeight
    )

    /**
     * Reverses the entity constructor, so Pts(entity).toEntity() carries the same ten values back
     * into a PtsEntity.
     */
    fun toEntity() = PtsEntity(
        id = id,
        transportId = transportId,
        number = number,
        issueDate = issueDate,
        engineModel = engineModel,
        engineNumber = engineNumber,
        engineVolume = engineVolume,
        color = color,
        grossWeight = grossWeight,
        unladenWeight = unladenWeight
    )
}
