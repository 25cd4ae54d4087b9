/*
 * Request body carrying a phone number under the JSON key "phone".
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroPhoneRequest(
    @Json(name = "phone") val phone: String
)
