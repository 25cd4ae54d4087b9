/*
 * Holds the fallback brand's icon URL and color string, read from JSON by Moshi.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationBrandDefault(
    @Json(name = "iconUrl") val iconUrl: String,
    @Json(name = "color") val color: String
)
