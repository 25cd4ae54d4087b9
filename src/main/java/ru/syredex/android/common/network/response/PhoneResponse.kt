/*
 * Maps the JSON key msisdn to the Kotlin property phone.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneResponse(
    @Json(name = "msisdn") val phone: String
)
