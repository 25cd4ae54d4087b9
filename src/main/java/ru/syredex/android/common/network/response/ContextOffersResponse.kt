/*
 * Wraps the contextOffers JSON array of a response body; the list is required and non-null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.ContextOffer

@JsonClass(generateAdapter = true)
data class ContextOffersResponse(
        @Json(name = "contextOffers")
        val contextOffers: List<ContextOffer>
)
