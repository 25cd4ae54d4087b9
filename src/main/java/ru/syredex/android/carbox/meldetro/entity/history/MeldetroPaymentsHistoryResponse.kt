/*
 * Wraps the list of history entries that the JSON carries under the "payments" key.
 */
package ru.syredex.android.carbox.meldetro.entity.history

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MeldetroPaymentsHistoryResponse(
    @Json(name = "payments") val historyPayments: List<HistoryPayment>
)
