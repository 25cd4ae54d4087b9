/*
 * Generic wrapper that pairs an action name with a typed result, read from the JSON keys "action"
 * and "result".
 */
package ru.syredex.android.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result<out T>(
    @Json(name = "action")
    val action: String,

    @Json(name = "result")
    val result: T
)
