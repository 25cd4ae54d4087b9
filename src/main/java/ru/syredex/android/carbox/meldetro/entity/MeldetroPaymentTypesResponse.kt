/*
 * Holds the list of payment options that arrives under the JSON key "payment".
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroPaymentTypesResponse(
    @Json(name = "payment")
    val paymentTypes: List<MeldetroPaymentType>,
)
