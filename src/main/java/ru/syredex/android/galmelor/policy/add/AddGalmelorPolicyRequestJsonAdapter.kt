/*
 * Converts AddGalmelorPolicyRequest to and from a JSON object with four string fields:
 * vehiclePlate, series, number and expirationDate. fromJson matches each key against options and
 * reads its value through the one shared stringAdapter. It skips unknown keys and builds the
 * request only after the object ends, so missing fields are reported at that point. toJson always
 * writes all four fields in the same order as options.
 */
package ru.syredex.android.galmelor.policy.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddGalmelorPolicyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddGalmelorPolicyRequest>() {
  /**
   * The order of keys here sets the indexes that selectName returns and that the when branches in
   * fromJson rely on. Reordering one without the other would store values in the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlate", "series",
      "number", "expirationDate")

  /**
   * One String adapter is shared by all four fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehiclePlate")

  override fun fromJson(reader: JsonReader): AddGalmelorPolicyRequest {
    // Each field starts as null so that, after the loop, null can only mean the key never
    // appeared.
    var vehiclePlate: String? = null
    var series: String? = null
    var number: String? = null
    var expirationDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key whose value reads as null fails at once through unexpectedNull. A repeated
        // key overwrites the earlier value, so the last one wins.
        0 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "vehiclePlate", "vehiclePlate", reader)
        1 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series",
            reader)
        2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        3 -> expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expirationDate", "expirationDate", reader)
        -1 -> {
          // Keys not in options give -1. Both the name and the value must be skipped so the reader
          // lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after endObject, and in this order. For example,
    // {"series":"A"} fails on vehiclePlate, the first field still null.
    return AddGalmelorPolicyRequest(
        vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate",
            reader),
        series = series ?: throw Util.missingProperty("series", "series", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader),
        expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
            "expirationDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddGalmelorPolicyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value_.vehiclePlate)
    writer.name("series")
    stringAdapter.toJson(writer, value_.series)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("expirationDate")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.endObject()
  }

  /**
   * Capacity 43 = 21 for "GeneratedJsonAdapter(" + 21 for "AddGalmelorPolicyRequest" + 1 for ')'.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AddGalmelorPolicyRequest").append(')') }
}
