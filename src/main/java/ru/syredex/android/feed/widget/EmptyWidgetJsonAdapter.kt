/*
 * Reads and writes EmptyWidget as a JSON object with no known keys. Reading consumes and discards
 * every member, then returns a new instance. Writing emits an empty object, and null is rejected.
 */
package ru.syredex.android.feed.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyWidget>() {

    /**
     * No names are registered, so selectName returns -1 for every key and each member goes to the
     * skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): EmptyWidget {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every object, for example {} or {"a":1}, gives the same kind of empty widget.
        return EmptyWidget()
    }

    override fun toJson(writer: JsonWriter, value: EmptyWidget?) {
        writeWidget(writer, value)
    }

    fun writeWidget(writer: JsonWriter, widget: EmptyWidget?) {
        if (widget == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 33 is the length of the result: 21 for the prefix, 11 for the class name
        // and 1 for the closing parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("EmptyWidget").append(')')
                .toString()
    }
}
