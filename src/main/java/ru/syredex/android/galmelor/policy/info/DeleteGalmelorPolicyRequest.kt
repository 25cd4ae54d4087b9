/*
 * Two required strings, series and number, mapped to JSON keys of the same names.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteGalmelorPolicyRequest(
  @Json(name = "series") val series: String,
  @Json(name = "number") val number: String
)
