/*
 * Wraps a single Order read from the "order" key, with no default.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Order

@JsonClass(generateAdapter = true)
data class OrderResponse(
    @Json(name = "order") val order: Order,
)
