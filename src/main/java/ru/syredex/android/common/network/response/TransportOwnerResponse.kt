/*
 * Holds the TransportOwner value read from, or written to, the carOwner key of a JSON object.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.TransportOwner

@JsonClass(generateAdapter = true)
data class TransportOwnerResponse(
    @Json(name = "carOwner") val transportOwner: TransportOwner
)
