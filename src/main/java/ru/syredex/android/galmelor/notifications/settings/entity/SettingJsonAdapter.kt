/*
 * Converts Setting values to and from JSON objects with the keys data, description and label,
 * using adapters resolved once from Moshi at construction; description and label share the one
 * string adapter. fromJson collects the keys in any order into nullable locals, skips unknown
 * keys, and builds the Setting only after the object closes. toJson always writes all three keys
 * in a fixed order.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

class SettingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Setting>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "description", "label")

  private val dataAdapter: JsonAdapter<List<Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  override fun fromJson(reader: JsonReader): Setting {
    var data_: List<Data>? = null
    var description: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A null value for a known key fails at once instead of counting as absent; a repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null and raises a missing-property error here.
    return Setting(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Setting?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Setting").append(')')
  }
}
