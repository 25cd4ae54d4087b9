/*
 * Holds an offer's integer id and an optional map of data values.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Offer(
    @Json(name = "id") val id: Int,
    @Json(name = "data") val data: Map<String, Any>? = null,
)
