/*
 * Holds preload flags and values; every property has a default, so a JSON object lacking any key
 * still gives false, an empty list or a wait of 0.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreloadResponse(
    @Json(name = "finelist")
    val finelist: Boolean = false,

    @Json(name = "taxeslist")
    val taxeslist: Boolean = false,

    @Json(name = "updateGibddFines")
    val updateGibddFines: List<String> = emptyList(),

    @Json(name = "wait")
    val wait: Long = 0,

    @Json(name = "emptyData")
    val emptyData: Boolean = false,
)
