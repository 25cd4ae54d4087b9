/*
 * Brand display data read from JSON: the name, icon URL, color string, and the "filter" flag,
 * stored as isShowInFilters.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationBrand(
    @Json(name = "brand") val brand: String,
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "color") val color: String,
    @Json(name = "filter") val isShowInFilters: Boolean
)
