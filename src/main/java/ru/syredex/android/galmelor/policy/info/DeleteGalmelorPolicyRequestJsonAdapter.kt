/*
 * Reads and writes DeleteGalmelorPolicyRequest as a JSON object with the string keys series and
 * number. fromJson stores each value by the index selectName returns and ignores any other key. It
 * checks for missing keys only after endObject. toJson always writes both keys, with series first.
 */
package ru.syredex.android.galmelor.policy.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DeleteGalmelorPolicyRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeleteGalmelorPolicyRequest>() {
  /**
   * Indexes 0 and 1 here must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("series", "number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "series")

  override fun fromJson(reader: JsonReader): DeleteGalmelorPolicyRequest {
    var series: String? = null
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value fails immediately. If series occurs twice, the last
        // value is kept.
        0 -> series = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series",
            reader)
        1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        -1 -> {
          // -1 means the name matched neither option. Skipping the name and then the value moves
          // past the whole pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"number":"5"}, the loop ends with series still null, so missingProperty is thrown
    // for series.
    return DeleteGalmelorPolicyRequest(
        series = series ?: throw Util.missingProperty("series", "series", reader),
        number = number ?: throw Util.missingProperty("number", "number", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeleteGalmelorPolicyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    stringAdapter.toJson(writer, value_.series)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  /**
   * Capacity 46 = 21 for "GeneratedJsonAdapter(" + 24 for "DeleteGalmelorPolicyRequest" + 1 for ')'.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DeleteGalmelorPolicyRequest").append(')') }
}
