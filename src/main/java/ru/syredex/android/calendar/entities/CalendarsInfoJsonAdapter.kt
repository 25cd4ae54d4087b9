/*
 * Converts CalendarsInfo to and from JSON with Moshi, handing each calendar entry to the adapter
 * Moshi supplies for List<CalendarInfo>. The property isAccessGranted maps to the JSON key
 * accessGranted, so both names appear in error messages. Reading accepts unknown keys and any key
 * order, but both fields must be present and non-null.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class CalendarsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarsInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessGranted", "calendars")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAccessGranted")

  /**
   * Types.newParameterizedType keeps CalendarInfo as the element type, which a plain List::class
   * lookup would lose to erasure.
   */
  private val listAdapter: JsonAdapter<List<CalendarInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CalendarInfo::class.java),
      emptySet(), "calendars")

  /**
   * The capacity 35 is the length of "GeneratedJsonAdapter(CalendarsInfo)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CalendarsInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): CalendarsInfo {
    var isAccessGranted: Boolean? = null
    var calendars: List<CalendarInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // If accessGranted appears twice, the later value wins, because each match overwrites
          // the variable.
          0 -> isAccessGranted = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isAccessGranted", "accessGranted", reader)
          1 -> calendars = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("calendars", "calendars", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    return CalendarsInfo(
        isAccessGranted = isAccessGranted ?: throw Util.missingProperty("isAccessGranted",
            "accessGranted", reader),
        calendars = calendars ?: throw Util.missingProperty("calendars", "calendars", reader)
    )
  }

  /**
   * A null value is refused, so callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CalendarsInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessGranted")
    booleanAdapter.toJson(writer, value.isAccessGranted)
    writer.name("calendars")
    listAdapter.toJson(writer, value.calendars)
    writer.endObject()
  }
}
