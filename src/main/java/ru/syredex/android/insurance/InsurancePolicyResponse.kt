/*
 * Wraps the list of insurance policies sent under the JSON name "items".
 */
package ru.syredex.android.insurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsurancePolicyResponse(
        @Json(name = "items")
        val items: List<GalmelorPolicy>
)
