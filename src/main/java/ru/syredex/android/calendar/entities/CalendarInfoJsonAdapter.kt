/*
 * Converts CalendarInfo to and from a JSON object with Moshi. One String adapter serves both text
 * fields, and a Boolean adapter serves the flag. Reading matches each key against a prebuilt
 * option table and keeps the last value seen for each field. The object is built only after the
 * closing brace, and writing emits the three keys in a fixed order.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class CalendarInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarInfo>() {
  /**
   * The key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "ownerAccount",
      "isPrimary")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isPrimary")

  /**
   * The capacity 34 is the length of "GeneratedJsonAdapter(CalendarInfo)": 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CalendarInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): CalendarInfo {
    var id: String? = null
    var ownerAccount: String? = null
    var isPrimary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // An explicit JSON null fails here, while a key that is absent altogether fails after
          // the loop through missingProperty.
          0 -> id = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          1 -> ownerAccount = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ownerAccount", "ownerAccount", reader)
          2 -> isPrimary = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPrimary", "isPrimary", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    return CalendarInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ownerAccount = ownerAccount ?: throw Util.missingProperty("ownerAccount", "ownerAccount",
            reader),
        isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CalendarInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("ownerAccount")
    stringAdapter.toJson(writer, value.ownerAccount)
    writer.name("isPrimary")
    booleanAdapter.toJson(writer, value.isPrimary)
    writer.endObject()
  }
}
