package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This response contains request id to Meldetro card and payment URL for payment.
 *
 * @param requestId Request id.
 * @param paymentUrl Payment URL.
 */
@JsonClass(generateAdapter = true)
data class MeldetroBankCardInfoResponse(
    @Json(name = "requestId") val requestId: Long,
    @Json(name = "paymentUrl") val paymentUrl: String,
)
