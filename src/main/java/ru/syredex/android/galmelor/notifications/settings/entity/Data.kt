/*
 * Holds one boolean setting identified by category and key strings, read from same-named JSON
 * keys.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "category") val category: String,
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: Boolean
)
