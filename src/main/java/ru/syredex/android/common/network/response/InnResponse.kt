/*
 * Wraps one required Inn object read from a JSON "inn" field.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Inn

@JsonClass(generateAdapter = true)
data class InnResponse(
    @Json(name = "inn")
    val inn: Inn,
)
