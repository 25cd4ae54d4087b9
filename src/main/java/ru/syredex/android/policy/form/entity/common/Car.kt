/*
 * Describes a user's car, with its identifiers, model modification and document objects, mapped to
 * JSON through Moshi's generated adapter.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-nullable properties without defaults, such as id, userId, vehiclePlate and each nested
 * object, must be present and non-null in the JSON for the generated adapter to build a Car.
 */
@JsonClass(generateAdapter = true)
data class Car(
    @Json(name = "id") val id: Int,
    @Json(name = "bodyNumber") val bodyNumber: String?,
    @Json(name = "carModification") val carModification: CarModification,
    @Json(name = "diagnosticCard") val diagnosticCard: DiagnosticCard,
    @Json(name = "epts") val epts: Epts,
    @Json(name = "noVin") val noVin: Boolean?,
    @Json(name = "productionYear") val productionYear: Int?,
    @Json(name = "pts") val pts: Pts,
    @Json(name = "sts") val sts: Sts,
    @Json(name = "userId") val userId: Int,
    @Json(name = "vehiclePlate") val vehiclePlate: String,
    @Json(name = "vin") val vin: String?,
    @Json(name = "isLeftHandDrive") val leftHandDrive: Boolean?
) {
    /**
     * Builds a label from the brand and model, then the plate; for example, brand B, model M and
     * plate P123 give "B M, P123".
     */
    override fun toString(): String =
        carModification.brand + " " + carModification.model + ", " + vehiclePlate
}
