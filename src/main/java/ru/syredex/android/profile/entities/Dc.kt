/*
 * Holds one card record tied to a transport: Moshi's generated adapter reads it from JSON, it can
 * be passed between Android components as a Parcelable, and it converts to and from DcEntity.
 */
package ru.syredex.android.profile.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.dc.data.DcEntity
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.NullToEmptyString

@JsonClass(generateAdapter = true)
@Parcelize
data class Dc(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "cardNumber") val number: String,
    @Json(name = "issueDate") @NullToEmptyString val issueDate: String
) : Parcelable {
    /**
     * Copies the entity field by field; the entity's carId and cardNumber become transportId and
     * number.
     */
    constructor(entity: DcEntity) : this(
        id = entity.id,
        transportId = entity.carId,
        number = entity.cardNumber,
        issueDate = entity.issueDate
    )

    /**
     * Does the reverse of the entity constructor, so Dc(entity).toEntity() carries the same four
     * values back.
     */
    fun toEntity() = DcEntity(
        id = id,
        carId = transportId,
        cardNumber = number,
        issueDate = issueDate
    )
}
