/*
 * Reads and writes PushBlockLoaderWidget as a JSON object whose only field is the string url. The
 * string value itself is handled by the Moshi string adapter.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PushBlockLoaderWidget].
 */
class PushBlockLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<PushBlockLoaderWidget>() {
  /**
   * This prebuilt name table makes selectName return 0 for url and -1 for any other key, and the
   * when below branches on that result.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toJson(writer: JsonWriter, value: PushBlockLoaderWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PushBlockLoaderWidget {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated url key overwrites the earlier value, so the last one wins. An explicit null
        // throws JsonDataException at once.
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
    // A missing url is only detected after the whole object has been read, and it raises a
    // missing-property error.
    return PushBlockLoaderWidget(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(PushBlockLoaderWidget)"
}
