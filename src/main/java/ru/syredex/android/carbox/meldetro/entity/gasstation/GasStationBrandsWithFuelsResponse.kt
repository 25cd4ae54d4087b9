/*
 * Carries the brand list, the fuel list and the default brand from one JSON response, and all
 * three fields are required.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationBrandsWithFuelsResponse(
    @Json(name = "brands") val brands: List<GasStationBrand>,
    @Json(name = "fuels") val fuels: List<GasStationFuel>,
    @Json(name = "defaultBrand") val defaultBrand: GasStationBrandDefault
)
