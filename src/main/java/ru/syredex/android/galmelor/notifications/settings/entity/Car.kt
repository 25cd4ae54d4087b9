/*
 * A Moshi-generated adapter maps JSON keys id, label and settings onto this car; being
 * non-nullable, each must be present.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Car(
        @Json(name = "id")
        val id: Int,

        @Json(name = "label")
        val label: String,

        @Json(name = "settings")
        val settings: List<Setting>
)
