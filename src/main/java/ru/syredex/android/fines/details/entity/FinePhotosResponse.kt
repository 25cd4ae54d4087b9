/*
 * Moshi model of a photos reply; photos is null when the key is missing.
 */
package ru.syredex.android.fines.details.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinePhotosResponse(
        @Json(name = "photos") val photos: List<String>?,
)
