/*
 * Holds the single Long that is read from and written to the JSON key "id".
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoPaymentRegistrationResponse(

    @Json(name = "id") val id: Long
)
