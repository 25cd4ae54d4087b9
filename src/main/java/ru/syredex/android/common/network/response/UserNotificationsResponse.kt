/*
 * Holds a count integer and a url string, both required, read from one JSON object.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsResponse(
    @Json(name = "count") val count: Int,
    @Json(name = "url") val url: String
)
