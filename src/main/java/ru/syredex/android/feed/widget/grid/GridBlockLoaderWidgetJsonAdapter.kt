/*
 * Reads and writes GridBlockLoaderWidget as a JSON object whose only known key is url. fromJson
 * keeps the url in a local while it scans the object, skips any other keys, and builds the widget
 * after endObject. toJson writes the url back under the same name.
 */
package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class GridBlockLoaderWidgetJsonAdapter(moshi: Moshi) :
  JsonAdapter<GridBlockLoaderWidget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): GridBlockLoaderWidget {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A url key that holds null fails here at once with unexpectedNull, while an object with
        // no url key, such as {"foo":1}, fails below with missingProperty.
        0 -> url = urlAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GridBlockLoaderWidget(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GridBlockLoaderWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GridBlockLoaderWidget").append(')') }
}
