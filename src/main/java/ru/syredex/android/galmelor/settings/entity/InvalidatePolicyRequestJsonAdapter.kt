/*
 * Converts InvalidatePolicyRequest to and from a JSON object with one string field, policyNumber.
 * fromJson reads names against a fixed options table and skips unknown keys. It fails when the
 * field is null or absent. toJson always writes the field.
 */
package ru.syredex.android.galmelor.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InvalidatePolicyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvalidatePolicyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("policyNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "policyNumber")

  override fun toString(): String = "GeneratedJsonAdapter(" + "InvalidatePolicyRequest" + ")"

  override fun fromJson(reader: JsonReader): InvalidatePolicyRequest {
    var policyNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, as soon as it is read. If the key appears twice, the
        // later value replaces the earlier one.
        0 -> policyNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("policyNumber", "policyNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the reader would be left positioned
          // on the value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves policyNumber null, which is reported as a missing property
    // rather than an unexpected null.
    return InvalidatePolicyRequest(
        policyNumber = policyNumber ?: throw Util.missingProperty("policyNumber", "policyNumber",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InvalidatePolicyRequest?) {
    // Writing a null request fails instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("policyNumber")
    stringAdapter.toJson(writer, value.policyNumber)
    writer.endObject()
  }
}
