/*
 * Request body naming a single vehicle plate, serialized by Moshi as a one-field JSON object.
 */
package ru.syredex.android.galmelor.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCarRequest(
    @Json(name = "vehiclePlate") val vehiclePlate: String
)
