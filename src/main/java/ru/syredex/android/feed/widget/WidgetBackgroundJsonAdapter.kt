/*
 * Converts WidgetBackground to and from a JSON object with the keys color1 and color2. One String
 * adapter from the Moshi instance serves both values. Reading maps each known key by its index in
 * options and skips all other keys. Writing always emits both keys, in the order color1 then
 * color2.
 */
package ru.syredex.android.feed.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WidgetBackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetBackground>() {

    /**
     * Index 0 is color1 and index 1 is color2. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color1", "color2")

    /**
     * A single adapter is shared by both colors because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color1")

    override fun fromJson(reader: JsonReader): WidgetBackground {
        reader.beginObject()
        var color1: String? = null
        var color2: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the last value wins. A key that never appears leaves its
                // property null without raising an error.
                0 -> color1 = stringAdapter.fromJson(reader)
                1 -> color2 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither color is required, so {} gives WidgetBackground(null, null).
        return WidgetBackground(color1, color2)
    }

    override fun toJson(writer: JsonWriter, value: WidgetBackground?) {
        writeBackground(writer, value)
    }

    /**
     * Null input throws, so nullable values must go through a nullSafe wrapper. Both keys are
     * written for every value.
     */
    fun writeBackground(writer: JsonWriter, background: WidgetBackground?) {
        if (background == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("color1")
        stringAdapter.toJson(writer, background.color1)
        writer.name("color2")
        stringAdapter.toJson(writer, background.color2)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(38)
            .append("GeneratedJsonAdapter(")
            .append("WidgetBackground")
            .append(')')
            .toString()
}
