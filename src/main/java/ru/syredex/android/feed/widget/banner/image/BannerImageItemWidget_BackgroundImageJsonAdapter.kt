/*
 * Reads and writes the nested BackgroundImage object, whose only recognised key is "url1".
 * fromJson loops over the keys, keeps the last url1 value it sees and skips every other key, so an
 * object that has just a "url" key produces a null url. toJson writes the same single key back.
 */
package ru.syredex.android.feed.widget.banner.image

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerImageItemWidget_BackgroundImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerImageItemWidget.BackgroundImage>() {

    /**
     * Only "url1" matches here, at index 0; any other key gets -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url1")

    /**
     * The "url" passed here is the Kotlin property name, not the JSON key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "url"
    )

    override fun fromJson(reader: JsonReader): BannerImageItemWidget.BackgroundImage {
        reader.beginObject()

        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Consuming both the name and its value keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return BannerImageItemWidget.BackgroundImage(url = url)
    }

    override fun toJson(writer: JsonWriter, value: BannerImageItemWidget.BackgroundImage?) {
        // A null object is rejected; a nullSafe wrapper is needed to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Writes under "url1" again, so the output reads back with this same adapter.
        writer.name("url1")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("BannerImageItemWidget.BackgroundImage").append(')')
        }
    }

}
