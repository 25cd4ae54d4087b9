/*
 * Moshi-mapped pair of a category key and its display label, read from the JSON fields "key" and
 * "label".
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "key") val key: String,
    @Json(name = "label") val label: String
)
