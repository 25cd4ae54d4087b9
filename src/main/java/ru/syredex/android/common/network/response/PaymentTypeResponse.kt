/*
 * Holds two PaymentType lists read from availablePaymentTypes and activePaymentTypes; neither has
 * a default, so both keys are required.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.payment.entities.PaymentType

@JsonClass(generateAdapter = true)
data class PaymentTypeResponse(
    @Json(name = "availablePaymentTypes")
    val availablePaymentTypes: List<PaymentType>,

    @Json(name = "activePaymentTypes")
    val activePaymentTypes: List<PaymentType>,
)
