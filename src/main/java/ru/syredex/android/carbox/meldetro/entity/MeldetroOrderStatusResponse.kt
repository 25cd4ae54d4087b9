/*
 * Order status returned by the server: orderId and status are required, while volume, sum and
 * errorMessage may be null.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroOrderStatusResponse(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "status") val status: Status,
    @Json(name = "volume") val volumeInMilliliters: Long?,
    @Json(name = "sum") val sumInKopecks: Long?,
    @Json(name = "errorMessage") val errorMessage: String?
)
