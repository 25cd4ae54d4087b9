package ru.syredex.android.document

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* ktlint-disable max-line-length */
@JsonClass(generateAdapter = true)
data class DocumentResponse(
        @Json(name = "url") val url: String
)
/* ktlint-enable max-line-length */
