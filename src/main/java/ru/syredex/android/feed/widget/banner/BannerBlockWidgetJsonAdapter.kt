/*
 * Converts BannerBlockWidget to and from a JSON object with a single required key, items. The
 * array is handled by a List<BackgroundWidget> adapter from the Moshi instance, so how each
 * element is recognised and built depends on that Moshi's adapter for BackgroundWidget. Unknown
 * keys are skipped. The block is constructed only after the closing brace has been read.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.feed.widget.base.BackgroundWidget

class BannerBlockWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerBlockWidget>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The list adapter is looked up once, when this adapter is created, so the Moshi instance must
     * already be able to supply an adapter for List of BackgroundWidget at that point.
     */
    private val listAdapter: JsonAdapter<List<BackgroundWidget>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BackgroundWidget::class.java
            ),
            emptySet(),
            "items"
        )

    override fun fromJson(reader: JsonReader): BannerBlockWidget {
        reader.beginObject()
        var items: List<BackgroundWidget>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for items throws at once. An empty array is accepted and gives
                    // an empty list.
                    items = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with items null only if the key never appeared, for example {}, which throws
        // missingProperty.
        return BannerBlockWidget(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerBlockWidget?) {
        writeWidget(writer, value)
    }

    /**
     * Null throws. Otherwise the list is written back under items through the same list adapter
     * that reads it.
     */
    fun writeWidget(writer: JsonWriter, widget: BannerBlockWidget?) {
        if (widget == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, widget.items)
        writer.endObject()
    }

    /**
     * 39 = 21 for the prefix + 17 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(39)
            .append("GeneratedJsonAdapter(")
            .append("BannerBlockWidget")
            .append(')')
            .toString()
}
