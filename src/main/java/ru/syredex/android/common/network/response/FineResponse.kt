/*
 * Wraps one Fine under the JSON key fine; Moshi reads it through FineResponseJsonAdapter.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Fine

@JsonClass(generateAdapter = true)
data class FineResponse(
    @Json(name = "fine") val fine: Fine
)
