/*
 * Flags and a profile link describing the user's account state.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON falls back to these defaults: false flags and a null userProfileUrl.
 */
@JsonClass(generateAdapter = true)
data class MeldetroUserStatusResponse(
    @Json(name = "userInitialized") val isUserInitialized: Boolean = false,
    @Json(name = "phoneVerified") val isPhoneVerified: Boolean = false,
    @Json(name = "orderAllowed") val isOrderAllowed: Boolean = false,
    @Json(name = "userProfileUrl") val userProfileUrl: String? = null
)
