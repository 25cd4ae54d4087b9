/*
 * Carries the user id and salt from an authentication reply and converts them into a User.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.fines3.User

@JsonClass(generateAdapter = true)
data class AuthResponse(
        @Json(name = "userId") val id: Int,
        @Json(name = "salt") val salt: String
) {
    fun toRequest() = User(id, salt)
}
