/*
 * Wraps the list of Bank entries sent under the JSON key "banks".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbpBanksResponse(
  @Json(name = "banks")
  val banks: List<Bank>
)
