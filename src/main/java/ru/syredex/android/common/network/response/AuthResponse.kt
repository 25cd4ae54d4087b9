package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import user.UserProfile

@JsonClass(generateAdapter = true)
data class AuthResponse(
        @Json(name = "userId") val id: Int,
        @Json(name = "salt") val salt: String
) {
    fun toRequest() = UserProfile(id, salt)
}
