/*
 * Reply carrying the user's email, which may be null or absent.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroUserInfoResponse(
    @Json(name = "email") val email: String?
)
