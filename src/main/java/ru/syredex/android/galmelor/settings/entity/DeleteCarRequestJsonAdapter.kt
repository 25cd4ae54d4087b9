/*
 * Reads and writes DeleteCarRequest as a JSON object with one string field, vehiclePlate, through
 * Moshi. The name table and the String adapter are built once when the adapter is built, then
 * reused by every fromJson and toJson call. Reading fails if the key is absent or explicitly null,
 * and unknown keys are skipped.
 */
package ru.syredex.android.galmelor.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteCarRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteCarRequest>() {
  /**
   * selectName returns 0 for vehiclePlate and -1 for any other name, which are the two cases
   * handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehiclePlate")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeleteCarRequest").append(')') }

  public override fun fromJson(reader: JsonReader): DeleteCarRequest {
    var vehiclePlate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, and if the key appears twice the later value
        // overwrites the earlier one.
        0 -> vehiclePlate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no vehiclePlate key was read, the variable is still null, so the call fails here with a
    // missing-property error.
    return DeleteCarRequest(
        vehiclePlate = vehiclePlate ?:
            throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteCarRequest?) {
    if (value_ == null) {
      // Null cannot be written directly; the message points to nullSafe for callers that need it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value_.vehiclePlate)
    writer.endObject()
  }
}
