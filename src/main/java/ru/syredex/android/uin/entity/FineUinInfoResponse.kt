/*
 * Holds the fine, order and profile parts of a JSON response, each of which may be null; Moshi
 * reads it through a generated adapter.
 */
package ru.syredex.android.uin.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order
import ru.syredex.android.profile.entities.Profile

@JsonClass(generateAdapter = true)
data class FineUinInfoResponse(
    @Json(name = "fine") val fine: Fine?,
    @Json(name = "order") val order: Order?,
    @Json(name = "profile") val profile: Profile?,
)
