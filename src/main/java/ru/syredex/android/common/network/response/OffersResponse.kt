/*
 * Holds a parsed offers payload: a timeToShow integer and the list of Offer entries.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Offer

@JsonClass(generateAdapter = true)
data class OffersResponse(
    @Json(name = "timeToShow") val timeToShow: Int,
    @Json(name = "offers") val offers: List<Offer>
)
