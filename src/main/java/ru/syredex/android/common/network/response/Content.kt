/*
 * Moshi model with a required title, subtitle and icon URL; the icon URL is read from the JSON key
 * "imageUrl".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Content(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "imageUrl") val iconUrl: String,
)
