/*
 * Converts CalendarCommandResult to and from a JSON object keyed success and error. Boolean and
 * string handling goes to adapters fetched from Moshi once at construction. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package ru.syredex.android.calendar.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarCommandResultJsonAdapter (
  moshi: Moshi
) : JsonAdapter<CalendarCommandResult>() {
  /**
   * The order sets the indices matched below: 0 is success and 1 is error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "error")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSuccess")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "error")

  /**
   * A capacity of 43 is the exact length: 21 characters of prefix, 21 of the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CalendarCommandResult").append(')') }

  override fun fromJson(reader: JsonReader): CalendarCommandResult {
    var isSuccess: Boolean? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "success", reader)
        // There is no null check here, so an explicit null and an absent error key both leave
        // error as null.
        1 -> error = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only success is required, so {"error":"x"} throws for the missing success.
    return CalendarCommandResult(
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "success", reader),
        error = error
    )
  }

  override fun toJson(writer: JsonWriter, value: CalendarCommandResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.isSuccess)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
