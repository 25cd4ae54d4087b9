/*
 * Wraps an optional FeatureData and exposes its two fields directly; both getters return null when
 * featureData itself is null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDataResponse(
        @Json(name = "featureData") val featureData: FeatureData?,
) {
        val salePlacementGroupId
                get() = featureData?.salePlacementGroupId
        val url
                get() = featureData?.url
}
