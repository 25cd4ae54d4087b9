/*
 * Request body submitting the user's email under the JSON key "email".
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroUserEmailRequest(
    @Json(name = "email") val email: String
)
