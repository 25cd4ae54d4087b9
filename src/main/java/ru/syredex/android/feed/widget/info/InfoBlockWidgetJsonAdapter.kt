/*
 * Reads and writes InfoBlockWidget as a JSON object holding one items array. Reading ignores other
 * keys and fails when items is null or absent, and writing emits only items.
 */
package ru.syredex.android.feed.widget.info

import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InfoBlockWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<InfoBlockWidget>() {

    override fun fromJson(reader: JsonReader): InfoBlockWidget {
        reader.beginObject()
        var items: List<BackgroundWidget>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each element of the array is read by the adapter the given Moshi supplies for
                // BackgroundWidget, so which concrete widget types come back depends on that
                // Moshi.
                0 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return InfoBlockWidget(items = items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: InfoBlockWidget?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 37 is the length of GeneratedJsonAdapter(InfoBlockWidget): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InfoBlockWidget").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * The parameterized list type is built and its adapter looked up once, when this adapter is
     * constructed.
     */
    private val listAdapter: JsonAdapter<List<BackgroundWidget>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BackgroundWidget::class.java), emptySet(), "items"
    )
}
