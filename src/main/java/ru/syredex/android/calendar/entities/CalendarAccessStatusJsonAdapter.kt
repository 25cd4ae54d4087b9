/*
 * Converts CalendarAccessStatus to and from a JSON object with the single key accessGranted. The
 * boolean value itself is handled by an adapter fetched from the Moshi instance at construction.
 * Reading walks every name in the object, keeps the last accessGranted value seen and skips all
 * others, while writing always emits that one key.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarAccessStatusJsonAdapter (
  moshi: Moshi
) : JsonAdapter<CalendarAccessStatus>() {
  /**
   * Index 0 in selectName results refers to accessGranted, and any name not in this list yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessGranted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isAccessGranted")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CalendarAccessStatus").append(')') }

  override fun fromJson(reader: JsonReader): CalendarAccessStatus {
    var isAccessGranted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isAccessGranted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccessGranted", "accessGranted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without accessGranted, such as {}, fails here instead of defaulting to false.
    return CalendarAccessStatus(
        isAccessGranted = isAccessGranted ?: throw Util.missingProperty("isAccessGranted", "accessGranted",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CalendarAccessStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessGranted")
    booleanAdapter.toJson(writer, value.isAccessGranted)
    writer.endObject()
  }
}
