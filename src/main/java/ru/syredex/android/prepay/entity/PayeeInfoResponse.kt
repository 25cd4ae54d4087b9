/*
 * Wraps the list of payees in a response, and a missing list defaults to empty.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayeeInfoResponse(
    @Json(name = "payees") val payees: List<PayeeInfo> = emptyList()
)
