package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Tax

/**
 * @property tax налог
 */
@JsonClass(generateAdapter = true)
data class TaxResponse(
    @Json(name = "tax") val tax: Tax
)
