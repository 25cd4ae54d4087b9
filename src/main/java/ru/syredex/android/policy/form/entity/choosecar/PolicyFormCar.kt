/*
 * Holds one car record read from JSON, in which only id and vehiclePlate are required.
 */
package ru.syredex.android.policy.form.entity.choosecar

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyFormCar(
    @Json(name = "id") val id: Int,
    @Json(name = "brand") val brand: String?,
    @Json(name = "model") val model: String?,
    @Json(name = "modification") val modification: String?,
    @Json(name = "vehiclePlate") val vehiclePlate: String,
    @Json(name = "status") val status: Int?
) {
    /**
     * A null brand or model becomes empty, so a car with neither prints as a single space.
     */
    override fun toString(): String = "${brand ?: ""} ${model ?: ""}"
}
