/*
 * Root feature configuration: optional screen settings keyed by string and an optional list of
 * links.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "screen") val screens: Map<String, ScreenConfig>?,
    @Json(name = "links") val links: List<LinkConfig>?
)
