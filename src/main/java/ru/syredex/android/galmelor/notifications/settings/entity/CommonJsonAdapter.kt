/*
 * Reads and writes Common values as JSON objects through Moshi. fromJson matches each key against
 * options and decodes its value with a nested adapter, cached at construction, into a nullable
 * local. It builds Common only once the object closes. toJson writes the keys in a fixed order.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CommonJsonAdapter(moshi: Moshi) : JsonAdapter<Common>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson depend on
   * those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "description", "label")

  private val listOfDataAdapter: JsonAdapter<List<Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Data::class.java), emptySet(),
      "data")

  /**
   * Shared by both description and label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  public override fun fromJson(reader: JsonReader): Common {
    var data_: List<Data>? = null
    var description: String? = null
    var label: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so two label keys with a then b yield b. A
      // JSON null throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> data_ = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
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
    // Presence is checked only after the whole object is read, in left-to-right order, so {} fails
    // on data first.
    return Common(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        label = label ?: throw Util.missingProperty("label", "label", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Common?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Output order is always data, description, label, whatever order the input had.
    writer.beginObject()
    writer.name("data")
    listOfDataAdapter.toJson(writer, value_.data)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("label")
    stringAdapter.toJson(writer, value_.label)

    writer.endObject()
  }

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Common").append(')') }
}
