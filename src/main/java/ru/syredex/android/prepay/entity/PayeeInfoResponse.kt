package ru.syredex.android.prepay.entity

import D4.Json
import D4.JsonClass

@JsonClass(generateAdapter = true)
data class PayeeInfoResponse(
    @Json(name = "payees") val payees: List<PayeeInfo> = emptyList()
)
