/*
 * Reads and writes CardItemLoaderWidget as a JSON object with one required string key, url.
 * Reading accepts keys in any order, keeps the last url seen, and skips unknown keys. It fails if
 * url is null or absent. Writing emits exactly that one key, since url can never be null on the
 * widget.
 */
package ru.syredex.android.feed.widget.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardItemLoaderWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardItemLoaderWidget>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun toJson(writer: JsonWriter, value: CardItemLoaderWidget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardItemLoaderWidget {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "url": null fails here at once, while an absent key fails only after
                // the object has been closed.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardItemLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * Capacity 42 is the exact length of the resulting text: 21 characters of prefix, 20 of type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CardItemLoaderWidget").append(')')
    }

}
