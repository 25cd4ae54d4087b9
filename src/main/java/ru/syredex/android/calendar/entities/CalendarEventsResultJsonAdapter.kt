/*
 * Converts CalendarEventsResult to and from JSON. The id goes to a string adapter, the flag to a
 * boolean adapter and the events array to a list adapter that Moshi builds for
 * List<CalendarEvent>, which in turn resolves an adapter for each element. Reading skips unknown
 * keys, keeps the last value of a repeated key and requires all three keys. Writing emits the keys
 * in a fixed order.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CalendarEventsResultJsonAdapter (
  moshi: Moshi
) : JsonAdapter<CalendarEventsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("calendarID", "accessGranted",
      "events")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "calendarID")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAccessGranted")

  /**
   * The parameterized List type lets Moshi choose a collection adapter whose elements are
   * CalendarEvent objects. A bare List class would lose the element type to erasure.
   */
  private val listOfCalendarEventAdapter: JsonAdapter<List<CalendarEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CalendarEvent::class.java),
      emptySet(), "events")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CalendarEventsResult").append(')') }

  override fun fromJson(reader: JsonReader): CalendarEventsResult {
    var calendarID: String? = null
    var isAccessGranted: Boolean? = null
    var events: List<CalendarEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> calendarID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarID", "calendarID", reader)
        1 -> isAccessGranted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccessGranted", "accessGranted", reader)
        // An empty array yields an empty list and passes, and only a null events value throws
        // here. An element that fails to parse throws from within the list adapter.
        2 -> events = listOfCalendarEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so {"events":[]} reports calendarID as missing first.
    return CalendarEventsResult(
        calendarID = calendarID ?: throw Util.missingProperty("calendarID", "calendarID", reader),
        isAccessGranted = isAccessGranted ?: throw Util.missingProperty("isAccessGranted",
            "accessGranted", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CalendarEventsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("calendarID")
    stringAdapter.toJson(writer, value.calendarID)
    writer.name("accessGranted")
    booleanAdapter.toJson(writer, value.isAccessGranted)
    writer.name("events")
    listOfCalendarEventAdapter.toJson(writer, value.events)
    writer.endObject()
  }
}
