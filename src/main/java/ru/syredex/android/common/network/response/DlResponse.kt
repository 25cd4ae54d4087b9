/*
 * Wraps a single required Dl that the body carries under driverLicense, unlike the list in
 * DlListResponse.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Dl

@JsonClass(generateAdapter = true)
data class DlResponse(
        @Json(name = "driverLicense")
        val dl: Dl
)
