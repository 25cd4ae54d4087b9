/*
 * Groups a calendar id, an access flag and a list of events under the keys calendarID,
 * accessGranted and events.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarEventsResult(
    @Json(name = "calendarID") val calendarID: String,
    @Json(name = "accessGranted") val isAccessGranted: Boolean,
    @Json(name = "events") val events: List<CalendarEvent>
)
