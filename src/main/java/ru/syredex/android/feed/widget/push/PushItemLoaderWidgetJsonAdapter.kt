/*
 * Serialises PushItemLoaderWidget to a one-field JSON object and parses it back, requiring a
 * non-null string url.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PushItemLoaderWidget].
 */
class PushItemLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<PushItemLoaderWidget>() {
  /**
   * selectName matches keys against this table without allocating strings, giving 0 for url and -1
   * for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toJson(writer: JsonWriter, value: PushItemLoaderWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PushItemLoaderWidget {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the input {"url":"a","x":1}, url gets "a" here and x is dropped by the -1 branch. A
        // null url throws JsonDataException.
        0 -> url = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so an object that lacks url is fully consumed before the
    // missing-property exception is thrown.
    return PushItemLoaderWidget(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PushItemLoaderWidget)"
}
