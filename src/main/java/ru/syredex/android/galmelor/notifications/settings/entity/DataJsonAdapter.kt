/*
 * Converts Data values to and from JSON objects through Moshi, the same way the Common adapter
 * works. Keys are matched by position in options, and each value goes through a String or Boolean
 * adapter into a nullable local. Data is built only after endObject, so a missing key is found
 * after the whole object has been read.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category",
      "key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): Data {
    var category: String? = null
    var key: String? = null
    var value_: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)

        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)

        // Error messages name the property value__, while the JSON key stays value.
        2 -> value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's value, whatever its shape, which keeps the loop
          // aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so an object with category and key but no value fails on
    // value.
    return Data(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    // Null cannot be written directly; a caller that wants null output wraps this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)

    writer.name("key")
    stringAdapter.toJson(writer, value_.key)

    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)

    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}
