/*
 * Maps an InfoHorizontalBlockLoaderWidget to and from a JSON object whose only known key is "url".
 * Reading skips every other key, requires url to be present and non-null, and then builds the
 * widget. Writing emits just the url key.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class InfoHorizontalBlockLoaderWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfoHorizontalBlockLoaderWidget>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): InfoHorizontalBlockLoaderWidget {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for url fails at once with unexpectedNull; if url appears twice, the
                // later value wins.
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                else -> Unit
            }
        }
        reader.endObject()
        val result = InfoHorizontalBlockLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: InfoHorizontalBlockLoaderWidget?,
    ) {
        // A null widget is rejected here instead of being written as a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoHorizontalBlockLoaderWidget)"
}
