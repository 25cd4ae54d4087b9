/*
 * Holds two flags, isAvailable and isDisable, each read from the JSON key of the same name.
 */
package ru.syredex.android.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HibernationStatusResult(
    @Json(name = "isAvailable")
    val isAvailable: Boolean,

    @Json(name = "isDisable")
    val isDisable: Boolean
)
