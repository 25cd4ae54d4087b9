package ru.syredex.android.common.entities

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "id")
    val id: Int,
) {
    /**
     * The empty companion lets extension members be declared as Feature.something.
     */
    companion object
}
