/*
 * Holds the required pts object; Moshi reads it through PtsResponseJsonAdapter.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.Pts

@JsonClass(generateAdapter = true)
data class PtsResponse(
    @Json(name = "pts") val pts: Pts
)
