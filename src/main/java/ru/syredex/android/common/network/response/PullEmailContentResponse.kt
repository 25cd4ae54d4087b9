/*
 * Wraps the required content value read from the content name.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PullEmailContentResponse(
  @Json(name = "content") val content: Content
)
