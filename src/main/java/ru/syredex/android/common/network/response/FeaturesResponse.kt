/*
 * Carries the feature list under "features"; the list type is non-null, so the key is required.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Feature

@JsonClass(generateAdapter = true)
data class FeaturesResponse(
        @Json(name = "features") val features: List<Feature>,
)
