/*
 * Bundles fines, a count summary, orders and a version string; all four are nullable, so a
 * response missing any of these keys still parses.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order

@JsonClass(generateAdapter = true)
data class FineListResponse(
    @Json(name = "fines") val fines: List<Fine>?,
    @Json(name = "fines_count") val finesCount: FineCountResponse?,
    @Json(name = "orders") val orders: List<Order>?,
    @Json(name = "version") val version: String?
)
