package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response with the status of a gas station column.
 *
 * @param status Status of given Meldetro terminal.
 */
@JsonClass(generateAdapter = true)
data class GasStationColumnStatusResponse(
    @Json(name = "status") val status: String,
)
