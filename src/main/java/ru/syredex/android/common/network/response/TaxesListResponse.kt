package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Tax

/**
 * @property taxes список налогов
 */
@JsonClass(generateAdapter = true)
data class TaxesListResponse(
    @Json(name = "taxes") val taxes: List<Tax>
)
