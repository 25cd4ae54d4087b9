/*
 * Describes a gas station read from JSON: a numeric id, name, brand, fuel list and location. Every
 * field is required.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationBase(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "fuels") val fuels: List<FuelBaseInfo>,
    @Json(name = "location") val location: Location
)
