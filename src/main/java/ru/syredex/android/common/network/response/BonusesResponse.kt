/*
 * Moshi model for bonus data: a required numeric limit and a required URL string.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BonusesResponse(
    @Json(name = "limit") val limit: Long,
    @Json(name = "url") val url: String
)
