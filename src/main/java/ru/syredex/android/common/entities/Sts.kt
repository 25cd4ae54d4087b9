/*
 * Holds an Sts record that moves three ways: as JSON through Moshi, as a Parcel between Android
 * components, and as an StsEntity. The secondary constructor and toEntity copy the same twelve
 * fields in both directions. The organization property travels on none of these paths, so it must
 * be set again after each conversion.
 */
package ru.syredex.android.common.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.transport4.StsEntity
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ru.syredex.android.common.serializers.NullToEmptyString

/**
 * Several JSON names differ from the property names, for example carId for transportId. Properties
 * with defaults may be absent from the JSON, while id, carId and stsNumber are required.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Sts(
    @Json(name = "id") val id: Long,
    @Json(name = "carId") val transportId: Long,
    @Json(name = "stsNumber") val number: String,
    @Json(name = "issueDate") @NullToEmptyString val issueDate: String = "",
    @Json(name = "markName") @NullToEmptyString val mark: String = "",
    @Json(name = "modelName") @NullToEmptyString val model: String = "",
    @Json(name = "productionYear") val year: Int? = null,
    @Json(name = "enginePower") val enginePower: Double? = null,
    @Json(name = "vin") @NullToEmptyString val vin: String = "",
    @Json(name = "bodyNumber") @NullToEmptyString val bodyNumber: String = "",
    @Json(name = "is127Error") val is127Error: Boolean = false,
    @Json(name  =  "organizationId") val organizationId: Long? = null,
) : Parcelable {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy,
     * and a copied or unparcelled Sts starts with null here.
     */
    @IgnoredOnParcel
    @Json(ignore = true)
    var organization: Organization? = null

    constructor(entity: StsEntity) : this(
        id = entity.id,
        transportId = entity.transportId,
        number = entity.number,
        issueDate = entity.issueDate,
        mark = entity.mark,
        model = entity.model,
        year = entity.year,
        enginePower = entity.enginePower,
        vin = entity.vin,
        bodyNumber = entity.bodyNumber,
        is127Error = entity.is127Error,
        organizationId = entity.organizationId,
    )

    /**
     * Mirrors the secondary constructor; organization is not carried into the entity.
     */
    fun toEntity() = StsEntity(
        id = id,
        transportId = transportId,
        number = number,
        issueDate = issueDate,
        mark = mark,
        model = model,
        year = year,
        enginePower = enginePower,
        vin = vin,
        bodyNumber = bodyNumber,
        is127Error = is127Error,
        organizationId = organizationId,
    )
}
