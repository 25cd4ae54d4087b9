/*
 * Maps an InfoHorizontalBlockWidget to and from a JSON object with a single required "items"
 * array. Elements are decoded and encoded through whatever adapter the Moshi instance supplies for
 * BackgroundWidget. Other keys are skipped, and the block is built only after the object is
 * closed.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import ru.syredex.android.feed.widget.base.BackgroundWidget

class InfoHorizontalBlockWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfoHorizontalBlockWidget>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * The parameterized List<BackgroundWidget> type makes Moshi use a list adapter whose elements
     * go through its BackgroundWidget adapter.
     */
    private val listAdapter: JsonAdapter<List<BackgroundWidget>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BackgroundWidget::class.java),
            emptySet(),
            "items",
        )

    override fun fromJson(reader: JsonReader): InfoHorizontalBlockWidget {
        reader.beginObject()
        var items: List<BackgroundWidget>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for items throws; an empty array is accepted and yields an empty
                // list.
                0 -> items = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)

                else -> Unit
            }
        }
        reader.endObject()
        val result = InfoHorizontalBlockWidget(
            items = items ?: throw Util.missingProperty("items", "items", reader),
        )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: InfoHorizontalBlockWidget?,
    ) {
        // A null block is rejected here; to write one as a JSON null, wrap the adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoHorizontalBlockWidget)"
}
