/*
 * Reads and writes InsurancePolicyResponse as a JSON object with a single "items" array,
 * delegating the array and its elements to a list adapter built by Moshi. fromJson ignores any
 * other names and requires items to be present and non-null.
 */
package ru.syredex.android.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InsurancePolicyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InsurancePolicyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * List adapter built through Moshi, so each element is read by the adapter Moshi resolves for
   * GalmelorPolicy.
   */
  private val itemsAdapter: JsonAdapter<List<GalmelorPolicy>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GalmelorPolicy::class.java), emptySet(), "items")

  override fun toJson(writer: JsonWriter, value_: InsurancePolicyResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): InsurancePolicyResponse {
    // A repeated "items" name keeps the array read last.
    var items: List<GalmelorPolicy>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for items throws here at once, and an absent items throws missingProperty
        // after endObject. An empty array gives an empty list.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InsurancePolicyResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(InsurancePolicyResponse)"
}
