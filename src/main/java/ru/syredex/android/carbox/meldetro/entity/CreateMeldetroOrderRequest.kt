package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request model for creating a Meldetro order.
 *
 * @param stationId ID of the station.
 * @param columnId ID of the column.
 * @param orderType Order type.
 * @param fuelId ID of the fuel.
 * @param fuelPriceInKopecks Fuel price in kopecks.
 * @param milliliters Volume of fuel in milliliters.
 * @param sumInKopecks Total order amount in kopecks.
 * @param paymentType Payment type.
 */
@JsonClass(generateAdapter = true)
data class CreateMeldetroOrderRequest(
    @Json(name = "stationId")
    val stationId: Long,
    @Json(name = "columnId")
    val columnId: Long,
    @Json(name = "orderType")
    val orderType: String,
    @Json(name = "fuelType")
    val fuelId: String,
    @Json(name = "fuelPrice")
    val fuelPriceInKopecks: Long,
    @Json(name = "litre")
    val milliliters: Long,
    @Json(name = "sum")
    val sumInKopecks: Long,
    @Json(name = "payment")
    val paymentType: MeldetroPaymentType
)
