/*
 * Wraps the list of Dl records that a response sends under the driverLicense key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Dl

@JsonClass(generateAdapter = true)
data class DlListResponse(
        @Json(name = "driverLicense")
        val dlList: List<Dl>
)
