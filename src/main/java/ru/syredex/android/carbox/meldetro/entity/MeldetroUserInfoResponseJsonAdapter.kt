/*
 * Reads and writes MeldetroUserInfoResponse, whose "email" may be null. Unlike the request
 * adapters, fromJson rejects neither an explicit JSON null nor a missing key: both leave email
 * null, and a repeated key keeps the last value. toJson still throws for a null response object
 * but passes a null email through to the String adapter.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeldetroUserInfoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MeldetroUserInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  /**
   * Declared as String? so that a JSON null read here is kept instead of thrown.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MeldetroUserInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): MeldetroUserInfoResponse {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MeldetroUserInfoResponse(
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value: MeldetroUserInfoResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
