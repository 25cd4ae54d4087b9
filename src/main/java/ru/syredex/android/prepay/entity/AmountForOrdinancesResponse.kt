/*
 * Holds a parsed response: a list of per-item amounts plus an overall total and a fee total, both
 * as whole Long values.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountForOrdinancesResponse(
    @Json(name = "amountsInfo") val amountsInfo: List<AmountInfo>,
    @Json(name = "totalAmount") val totalAmount: Long,
    @Json(name = "totalFeeAmount") val totalFeeAmount: Long,
)
