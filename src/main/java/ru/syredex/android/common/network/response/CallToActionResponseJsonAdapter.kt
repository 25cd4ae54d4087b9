/*
 * Parses and writes CallToActionResponse JSON with one required "items" array. Each element of the
 * array is handled by the CallToAction adapter that Moshi resolves for the element type. A null or
 * missing "items" fails, while an empty array is accepted.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CallToActionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CallToActionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The parameterized List<CallToAction> type makes Moshi build a list adapter that delegates each
   * element to the CallToAction adapter.
   */
  private val listAdapter: JsonAdapter<List<CallToAction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CallToAction::class.java), emptySet(),
      "items")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CallToActionResponse").append(')') }

  override fun fromJson(reader: JsonReader): CallToActionResponse {
    var items: List<CallToAction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = listAdapter.fromJson(reader)
          // "items": null is rejected here, while "items": [] gives an empty list and passes.
          if (items == null) {
            throw Util.unexpectedNull("items", "items", reader)
          }
        }
      }
    }
    reader.endObject()
    // This throws when the key never appeared in the object.
    if (items == null) {
      throw Util.missingProperty("items", "items", reader)
    }
    return CallToActionResponse(
      items = items
    )
  }

  /**
   * The list is written through the same list adapter, so each element is serialized as a
   * CallToAction object.
   */
  override fun toJson(writer: JsonWriter, value: CallToActionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
