/*
 * Holds the single isEnable flag read from the JSON key of the same name.
 */
package ru.syredex.android.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResult(
    @Json(name = "isEnable")
    val isEnable: Boolean
)
