/*
 * Holds a feature identified only by an integer id read from JSON.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "id")
    val id: Int,
) {
    companion object
}
