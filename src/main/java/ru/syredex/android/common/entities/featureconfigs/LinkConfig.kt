/*
 * A link entry with a required id and url and an optional title.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkConfig(
    @Json(name = "id") val linkId: String,
    @Json(name = "url") val url: String,
    @Json(name = "title") val title: String?
)
