/*
 * Maps MeldetroUserEmailRequest to a JSON object holding a single "email" string, and back.
 * fromJson loops over names and reads the value through Moshi's String adapter for the matching
 * key. It skips names and values it does not know, then closes the object. A null value throws at
 * once, while a key that never appears throws only after the loop. toJson writes the one key and
 * refuses a null request.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeldetroUserEmailRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeldetroUserEmailRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * 46 = 21 + 24 + 1, the exact string length.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MeldetroUserEmailRequest").append(')') }

  override fun fromJson(reader: JsonReader): MeldetroUserEmailRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeldetroUserEmailRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MeldetroUserEmailRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
