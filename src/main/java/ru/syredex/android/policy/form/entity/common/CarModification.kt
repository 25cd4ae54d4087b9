/*
 * Holds a car modification with its brand, model and their ids, every value nullable; the JSON key
 * "power" maps to the enginePower property.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarModification(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "brand")
    val brand: String?,

    @Json(name = "brandId")
    val brandId: Int?,

    @Json(name = "model")
    val model: String?,

    @Json(name = "modelId")
    val modelId: Int?,

    @Json(name = "modification")
    val modification: String?,

    @Json(name = "power")
    val enginePower: Int?,
)
