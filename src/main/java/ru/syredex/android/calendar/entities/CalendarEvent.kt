/*
 * One calendar event: id, title, description and place as strings, plus start and end as Long
 * values. All six are non-null and mapped to same-named JSON keys.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarEvent(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "place") val place: String,
    @Json(name = "startInMillis") val startInMillis: Long,
    @Json(name = "endInMillis") val endInMillis: Long
)
