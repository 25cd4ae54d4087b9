/*
 * Reads and writes MeldetroPhoneResponse, mapping the Kotlin property timer to the JSON key
 * "smsCodeExpiration". fromJson reads the value through Moshi's String adapter, skips unknown
 * keys, and throws if that key is absent or null. Both names appear in the error, so a failure can
 * be traced from either side. toJson writes only that key and rejects a null response.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeldetroPhoneResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeldetroPhoneResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("smsCodeExpiration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "timer")

  /**
   * 43 = 21 + 21 + 1, the exact length of the built string.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MeldetroPhoneResponse").append(')') }

  override fun fromJson(reader: JsonReader): MeldetroPhoneResponse {
    var timer: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timer",
            "smsCodeExpiration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeldetroPhoneResponse(
        timer = timer ?: throw Util.missingProperty("timer", "smsCodeExpiration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MeldetroPhoneResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("smsCodeExpiration")
    stringAdapter.toJson(writer, value.timer)
    writer.endObject()
  }
}
