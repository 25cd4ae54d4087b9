/*
 * Describes extra details for a station read from JSON: lists of columns and fuels, three
 * booleans, a city, an address and maxTotalPrice as a Long. Two of the booleans use the JSON keys
 * orderBefore and takeBefore, which differ from their property names.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GasStationExtraInfoResponse(
    @Json(name = "columns") val columns: List<ColumnExtraInfo>,
    @Json(name = "fuels") val fuels: List<FuelExtraInfo>,
    @Json(name = "postpay") val postpay: Boolean,
    @Json(name = "orderBefore") val isOrderBeforeFueling: Boolean,
    @Json(name = "takeBefore") val isTakeNozzleBeforeFueling: Boolean,
    @Json(name = "city") val city: String,
    @Json(name = "address") val address: String,
    @Json(name = "maxTotalPrice") val maxTotalPrice: Long
)
