/*
 * Carries the non-null string taken from the hash key of a response.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserHashResponse(
    @Json(name = "hash") val hash: String
)
