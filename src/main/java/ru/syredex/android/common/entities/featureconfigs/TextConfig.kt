/*
 * A text entry keyed by a required id, with optional text content.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextConfig(
    @Json(name = "id") val textId: String,
    @Json(name = "text") val text: String?
)
