/*
 * Holds the SBP payment reply with a numeric id and three strings; each field falls back to zero
 * or an empty string when the JSON leaves it out.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSbpResponse(
    @Json(name = "paymentId")
    val paymentId: Int = 0,
    @Json(name = "transactionId")
    val transactionId: String = "",
    @Json(name = "paymentLink")
    val paymentLink: String = "",
    @Json(name = "paymentSystem")
    val paymentSystem: String = ""
)
