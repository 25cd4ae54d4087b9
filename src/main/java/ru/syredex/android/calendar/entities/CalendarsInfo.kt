/*
 * Pairs the access-granted flag, stored under the JSON key accessGranted, with the list of
 * calendars.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarsInfo(
    @Json(name = "accessGranted")
    val isAccessGranted: Boolean,
    @Json(name = "calendars")
    val calendars: List<CalendarInfo>,
)
