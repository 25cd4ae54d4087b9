/*
 * Reads and writes RestoreCarRequest as a one-field JSON object through Moshi. fromJson loops over
 * the object's keys, keeps vehiclePlate, skips any other key together with its value, and then
 * requires that the plate was seen. toJson refuses a null value and emits the plate through the
 * String adapter.
 */
package ru.syredex.android.policy.form.entity.restorecar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestoreCarRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestoreCarRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehiclePlate")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RestoreCarRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): RestoreCarRequest {
    var vehiclePlate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns 0 for vehiclePlate, and a JSON null there throws unexpectedNull
        // instead of being stored.
        0 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, vehiclePlate is still null and missingProperty is thrown. With
    // duplicate keys, the last value wins.
    return RestoreCarRequest(
        vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RestoreCarRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value.vehiclePlate)
    writer.endObject()
  }
}
