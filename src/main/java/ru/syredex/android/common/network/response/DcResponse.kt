/*
 * Wraps a required TransportDocument that the JSON body carries under diagnosticCard, exposed as
 * dc.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.profile.entities.TransportDocument

@JsonClass(generateAdapter = true)
data class DcResponse(
    @Json(name = "diagnosticCard")
    val dc: TransportDocument
)
