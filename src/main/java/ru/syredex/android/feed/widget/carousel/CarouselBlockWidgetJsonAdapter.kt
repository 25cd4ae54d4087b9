/*
 * Reads and writes CarouselBlockWidget as a JSON object with one items key, and hands the array to
 * whatever List<BackgroundWidget> adapter the Moshi instance resolves, so each element's type is
 * handled by that adapter, not here. Unknown keys are skipped, a null items value fails
 * immediately, and an absent items key fails only after the object is fully read.
 */
package ru.syredex.android.feed.widget.carousel

import ru.syredex.android.feed.widget.base.BackgroundWidget
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarouselBlockWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselBlockWidget>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built once per adapter instance from a parameterized List type, so elements are looked up by
     * the BackgroundWidget interface rather than by a concrete widget class.
     */
    private val listAdapter: JsonAdapter<List<BackgroundWidget>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundWidget::class.java),
            emptySet(), "items")

    override fun fromJson(reader: JsonReader): CarouselBlockWidget {
        var items: List<BackgroundWidget>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = listAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarouselBlockWidget(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarouselBlockWidget?) {
        // toJson never emits null for the block itself, so callers that need null must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CarouselBlockWidget)"
    }
}
