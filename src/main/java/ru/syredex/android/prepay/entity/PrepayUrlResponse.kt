/*
 * Holds the prepay URL from a JSON response, which defaults to empty when the key is absent.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrepayUrlResponse(
    @Json(name = "prepayUrl") val prepayUrl: String = ""
)
