/*
 * Holds the settings object read from the "result" key, defaulting to an empty map.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponse(
  @Json(name = "result")
  val settings: Map<String, Any?> = emptyMap()
)
