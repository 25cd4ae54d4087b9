package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response model for creating a Meldetro order.
 *
 * @property orderId The ID of the created order.
 * @property status The status of the order.
 * @property paymentUrl Optional URL for payment.
 * @property errorMessage Optional error message.
 */
@JsonClass(generateAdapter = true)
data class CreateMeldetroOrderResponse(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "status")
    val status: Status,
    @Json(name = "paymentUrl")
    val paymentUrl: String?,
    @Json(name = "errorMessage")
    val errorMessage: String?,
)
