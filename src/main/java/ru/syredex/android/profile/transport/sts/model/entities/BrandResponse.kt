package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of GET car/brands: the list under "brands".
 */
@JsonClass(generateAdapter = true)
data class BrandResponse(
    @Json(name = "brands") val brands: List<CarBrand>,
)
