/*
 * Converts MeldetroSmsCodeRequest to and from a one-key JSON object, {"pin": "..."}. fromJson
 * matches names through the options table: index 0 means "pin", and -1 means any other name, which
 * is skipped. The pin must be present and non-null or reading fails. A repeated key leaves the
 * last value. toJson requires a non-null request.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeldetroSmsCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeldetroSmsCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pin")

  /**
   * 44 = 21 + 22 + 1 characters, the exact output length.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MeldetroSmsCodeRequest").append(')') }

  override fun fromJson(reader: JsonReader): MeldetroSmsCodeRequest {
    var pin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Runs once hasNext reports no more names, closing the object before construction.
    reader.endObject()
    return MeldetroSmsCodeRequest(
        pin = pin ?: throw Util.missingProperty("pin", "pin", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MeldetroSmsCodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    stringAdapter.toJson(writer, value.pin)
    writer.endObject()
  }
}
