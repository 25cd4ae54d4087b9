/*
 * A Moshi-generated adapter maps JSON keys data, description and label here; with no defaults or
 * nullability, each key is required.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Common(
        @Json(name = "data")
        val data: List<Data>,

        @Json(name = "description")
        val description: String,

        @Json(name = "label")
        val label: String
)
