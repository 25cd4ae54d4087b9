/*
 * Converts BannerSlimItemWidget.Shadow to and from a JSON object whose only key is an optional
 * size. Other keys are skipped, and when size is absent the field stays null.
 */
package ru.syredex.android.feed.widget.banner.slim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BannerSlimItemWidget_ShadowJsonAdapter(moshi: Moshi) :
        JsonAdapter<BannerSlimItemWidget.Shadow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size")

    /**
     * javaObjectType asks for the adapter of boxed Integer rather than primitive int, which
     * matches the Int? field.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

    override fun toJson(writer: JsonWriter, value: BannerSlimItemWidget.Shadow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        integerAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerSlimItemWidget.Shadow {
        var size: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"size": 4} gives Shadow(4), and {"size": 4, "blur": 2} gives the
                // same result because blur is skipped.
                0 -> size = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerSlimItemWidget.Shadow(size)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerSlimItemWidget.Shadow)"
    }
}
