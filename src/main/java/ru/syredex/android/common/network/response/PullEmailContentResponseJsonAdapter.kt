/*
 * Converts PullEmailContentResponse to and from a JSON object with one key, "content", whose value
 * goes through Moshi's Content adapter. fromJson reads keys until the object ends, skips unknown
 * ones, and builds the response only after that.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PullEmailContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PullEmailContentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val contentAdapter: JsonAdapter<Content> = moshi.adapter(Content::class.java, emptySet(),
      "content")

  public override fun toJson(writer: JsonWriter, value: PullEmailContentResponse?) {
    // A null response is refused here; wrap the adapter with nullSafe() to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): PullEmailContentResponse {
    var content: Content? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected with JsonDataException because content is non-null; if the key
          // repeats, the last value wins.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PullEmailContentResponse(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * 46 is the exact length: 21 prefix characters, 24 for the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PullEmailContentResponse").append(')') }
}
