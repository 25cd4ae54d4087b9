/*
 * Reads and writes CarouselBlockLoaderWidget as a JSON object with a single url key, and hands the
 * string value to the String adapter taken from the supplied Moshi instance. fromJson scans every
 * name, keeps url and skips the rest, and checks for a missing url only after the whole object is
 * consumed.
 */
package ru.syredex.android.feed.widget.carousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarouselBlockLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselBlockLoaderWidget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): CarouselBlockLoaderWidget {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for url fails at once, and if url appears twice, the later value
                // wins.
                0 -> url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarouselBlockLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarouselBlockLoaderWidget?) {
        // A null widget is rejected, never written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CarouselBlockLoaderWidget)"
    }
}
