/*
 * Converts CalendarEvent to and from a JSON object of six keys. One shared string adapter serves
 * the four text fields and one long adapter serves the two time fields. Reading collects each key
 * into a nullable local, skips unknown names and lets a repeated key overwrite. The event is built
 * only after the closing brace, so every key must be present and non-null. Writing emits the six
 * keys in the order listed in options.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarEventJsonAdapter (
  moshi: Moshi
) : JsonAdapter<CalendarEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "place", "startInMillis", "endInMillis")

  /**
   * Shared by all four string fields, not only id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by startInMillis and endInMillis.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "startInMillis")

  /**
   * 35 is the sum of 21 prefix characters, 13 for CalendarEvent and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CalendarEvent").append(')') }

  override fun fromJson(reader: JsonReader): CalendarEvent {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var place: String? = null
    var startInMillis: Long? = null
    var endInMillis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position in options, so 4 and 5 map to the two Long fields and -1 to
      // any other name.
      when (reader.selectName(options)) {
        // An explicit null, as in {"id":null}, throws at once and names both the property and the
        // JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        3 -> place = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
        4 -> startInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startInMillis", "startInMillis", reader)
        5 -> endInMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endInMillis", "endInMillis", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, so {"id":"1"} passes the loop and then fails on the missing
    // title, the first unset field after id.
    return CalendarEvent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        place = place ?: throw Util.missingProperty("place", "place", reader),
        startInMillis = startInMillis ?: throw Util.missingProperty("startInMillis",
            "startInMillis", reader),
        endInMillis = endInMillis ?: throw Util.missingProperty("endInMillis", "endInMillis",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CalendarEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("place")
    stringAdapter.toJson(writer, value.place)
    writer.name("startInMillis")
    longAdapter.toJson(writer, value.startInMillis)
    writer.name("endInMillis")
    longAdapter.toJson(writer, value.endInMillis)
    writer.endObject()
  }
}
