/*
 * Request body sending the SMS pin under the JSON key "pin".
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroSmsCodeRequest(
    @Json(name = "pin") val pin: String
)
