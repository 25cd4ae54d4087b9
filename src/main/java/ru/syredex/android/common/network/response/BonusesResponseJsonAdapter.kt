/*
 * Parses and writes BonusesResponse JSON. Unknown keys are skipped. Each required field is read
 * into a nullable local, so that after the object closes a null means the key never appeared. An
 * explicit JSON null fails as soon as it is read, while an absent key fails only after endObject.
 * Writing emits both keys in a fixed order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BonusesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonusesResponse>() {
  /**
   * Branch 0 is "limit" and branch 1 is "url", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BonusesResponse").append(')') }

  override fun fromJson(reader: JsonReader): BonusesResponse {
    // A null local after the loop means the key was absent; if a key repeats, the later value
    // wins.
    var limit: Long? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          limit = longAdapter.fromJson(reader)
          // A JSON null for a non-null Long is rejected here rather than passed to the
          // constructor.
          if (limit == null) {
            throw Util.unexpectedNull("limit", "limit", reader)
          }
        }
        1 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so when both keys are missing only "limit" is reported.
    if (limit == null) {
      throw Util.missingProperty("limit", "limit", reader)
    }
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    return BonusesResponse(
      limit = limit,
      url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: BonusesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    longAdapter.toJson(writer, value.limit)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
