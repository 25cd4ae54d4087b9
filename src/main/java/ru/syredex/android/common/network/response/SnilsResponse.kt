/*
 * Wraps the single required Snils value sent under the JSON key "snils".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.Snils

@JsonClass(generateAdapter = true)
data class SnilsResponse(
  @Json(name = "snils")
  val snils: Snils
)
