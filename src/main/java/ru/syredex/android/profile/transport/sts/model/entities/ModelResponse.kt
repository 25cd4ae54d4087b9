package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of GET car/models: the list under "models".
 */
@JsonClass(generateAdapter = true)
data class ModelResponse(
    @Json(name = "models") val models: List<CarModel>,
)
