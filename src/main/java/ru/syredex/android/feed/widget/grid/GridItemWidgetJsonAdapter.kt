/*
 * Reads and writes GridItemWidget as a JSON object with six string keys, matching each key by its
 * index in options. fromJson loops over the keys and collects values into local nullables, then
 * builds the widget, so the order of keys in the input does not matter. Title, image and action
 * are required, and the other three may be null or absent. toJson writes all six keys in a fixed
 * order.
 */
package ru.syredex.android.feed.widget.grid

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GridItemWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<GridItemWidget>() {

    override fun fromJson(reader: JsonReader): GridItemWidget {
        reader.beginObject()
        var title: String? = null
        var textColor: String? = null
        var image: String? = null
        var imageColor: String? = null
        var action: String? = null
        var event: String? = null

        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 for a name not listed; a
            // key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here, while an absent required
                // key is caught only after the loop ends.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> textColor = nullableStringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> imageColor = nullableStringAdapter.fromJson(reader)
                4 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                5 -> event = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return GridItemWidget(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            textColor = textColor,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            imageColor = imageColor,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event,
        )
    }

    override fun toJson(writer: JsonWriter, value: GridItemWidget?) {
        // A null widget throws instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("imageColor")
        nullableStringAdapter.toJson(writer, value.imageColor)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(GridItemWidget): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GridItemWidget").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "textColor", "image", "imageColor", "action", "event")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "textColor")
}
