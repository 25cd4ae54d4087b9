/*
 * Converts CarouselItemLoaderWidget to and from a JSON object whose only recognised key is url,
 * and uses the Moshi String adapter for the value. Names are matched through the prebuilt options
 * table: index 0 means url, and -1 means any other name, whose name and value are both skipped.
 */
package ru.syredex.android.feed.widget.carousel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarouselItemLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselItemLoaderWidget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): CarouselItemLoaderWidget {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"url":null} this throws before the loop ends, while for {} the loop
                // finishes and missingProperty is thrown below.
                0 -> url = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarouselItemLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarouselItemLoaderWidget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has exactly one key, so any extra input keys are dropped on a round trip.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CarouselItemLoaderWidget)"
    }
}
