/*
 * Reads and writes BannerBlockLoaderWidget as a JSON object whose only known key, url, is
 * required. fromJson walks the members, keeps the last url and skips unknown keys. It builds the
 * widget only after the object is closed. So an explicit null fails at once with unexpectedNull,
 * while an absent key fails at the end with missingProperty. toJson hands off to writeWidget.
 */
package ru.syredex.android.feed.widget.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerBlockLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<BannerBlockLoaderWidget>() {

    /**
     * Index 0 of these options is url, the only branch in fromJson besides the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): BannerBlockLoaderWidget {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for url throws here, before the rest of the object is read.
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "url",
                            "url",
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
        // url is still null only if the key never appeared, so {} or {"other":1} throws
        // missingProperty here.
        return BannerBlockLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerBlockLoaderWidget?) {
        writeWidget(writer, value)
    }

    /**
     * Null throws. Otherwise writes an object with the single key url.
     */
    fun writeWidget(writer: JsonWriter, widget: BannerBlockLoaderWidget?) {
        if (widget == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, widget.url)
        writer.endObject()
    }

    /**
     * 45 = 21 for the prefix + 23 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("BannerBlockLoaderWidget")
            .append(')')
            .toString()
}
