/*
 * Carries a user's contact details parsed from JSON; each property is nullable and defaults to
 * null, so any key may be missing.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdflkaGetUserContactsResponse(
    @Json(name = "lastname") val lastname: String? = null,
    @Json(name = "firstname") val firstname: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "email") val email: String? = null,
)
