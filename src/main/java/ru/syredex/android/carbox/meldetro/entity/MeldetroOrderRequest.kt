/*
 * Request body holding optional coordinates as strings, serialized under the JSON keys lat and
 * lon.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroOrderRequest(
    @Json(name = "lat") val latitude: String?,
    @Json(name = "lon") val longitude: String?
)
