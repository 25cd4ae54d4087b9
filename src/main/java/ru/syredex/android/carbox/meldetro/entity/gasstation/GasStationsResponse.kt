/*
 * Wraps the stations list; its adapter rejects a missing or null stations key.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationsResponse(
    @Json(name = "stations") val stations: List<GasStationBase>,
)
