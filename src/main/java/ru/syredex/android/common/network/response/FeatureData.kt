/*
 * Holds a URL and a sale placement group id, both nullable, so an absent or null key simply
 * becomes null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeatureData(
        @Json(name = "url") val url: String?,
        @Json(name = "salePlacementGroupId") val salePlacementGroupId: Int?,
)
