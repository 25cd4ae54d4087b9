/*
 * Outcome of a calendar command: a required success flag and an optional error text, both mapped
 * to JSON keys.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarCommandResult(
    @Json(name = "success") val isSuccess: Boolean,
    @Json(name = "error") val error: String?
)
