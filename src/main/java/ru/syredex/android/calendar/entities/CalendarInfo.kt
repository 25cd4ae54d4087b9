/*
 * Holds a calendar's id, owner account and primary flag, mapped to JSON keys of the same names.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarInfo(
  @Json(name = "id")
  val id: String,
  @Json(name = "ownerAccount")
  val ownerAccount: String,
  @Json(name = "isPrimary")
  val isPrimary: Boolean,
)
