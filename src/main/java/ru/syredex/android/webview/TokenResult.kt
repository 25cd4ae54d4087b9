package ru.syredex.android.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Модель, содержащая токен.
 */
@JsonClass(generateAdapter = true)
data class TokenResult(
    @Json(name = "token") val token: String?,
)
