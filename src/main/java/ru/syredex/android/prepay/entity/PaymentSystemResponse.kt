/*
 * Holds a payment system name and its canBePaidIds list, both required, mapped from JSON.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSystemResponse(
    @Json(name = "paymentSystem")
    val paymentSystem: String,
    @Json(name = "canBePaidIds")
    val canBePaidIds: List<Long>
)
