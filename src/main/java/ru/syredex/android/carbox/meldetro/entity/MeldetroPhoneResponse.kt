/*
 * Reply holding the SMS code expiration as an unparsed string.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroPhoneResponse(
    @Json(name = "smsCodeExpiration") val timer: String
)
