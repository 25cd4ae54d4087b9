/*
 * Holds the list of bank strings read from the JSON "banks" field.
 */
package ru.syredex.android.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BanksResult(
    @Json(name = "banks")
    val banks: List<String>
)
