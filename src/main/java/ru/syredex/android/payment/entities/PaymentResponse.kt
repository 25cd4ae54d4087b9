/*
 * Describes the server's reply to a started payment, read from JSON by Moshi; each field has a
 * default, so a missing key still yields a value.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentResponse(
        @Json(name = "paymentId")
        val paymentId: Int = 0,

        @Json(name = "transactionId")
        val transactionId: String = "",

        @Json(name = "gateURL")
        val gateURL: String = "",

        @Json(name = "is3ds")
        val is3ds: Boolean = false
)
