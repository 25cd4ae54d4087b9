/*
 * Reads and writes InfoBlockLoaderWidget as a JSON object whose only known key is url. fromJson
 * skips every other key and fails on a null url. After the object ends it fails again if url never
 * appeared. toJson always writes the single url key.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InfoBlockLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<InfoBlockLoaderWidget>() {

    override fun fromJson(reader: JsonReader): InfoBlockLoaderWidget {
        reader.beginObject()
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If url appears more than once, the last value wins.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return InfoBlockLoaderWidget(url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: InfoBlockLoaderWidget?) {
        // A null widget throws rather than writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    /**
     * 43 equals the length of GeneratedJsonAdapter(InfoBlockLoaderWidget): 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("InfoBlockLoaderWidget").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
}
