/*
 * Converts BannerSlimItemWidget.Background to and from a JSON object with two optional string
 * keys, color1 and color2. fromJson keeps the values of known keys and skips the rest. Any key
 * that is missing stays null in the returned Background.
 */
package ru.syredex.android.feed.widget.banner.slim

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class BannerSlimItemWidget_BackgroundJsonAdapter(moshi: Moshi) :
        JsonAdapter<BannerSlimItemWidget.Background>() {
    /**
     * Index 0 is color1 and index 1 is color2, matching the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color1", "color2")

    /**
     * One adapter serves both colors because both have the type String?.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "color1")

    override fun toJson(writer: JsonWriter, value: BannerSlimItemWidget.Background?) {
        // A null Background throws rather than being written as null. Use nullSafe() for nullable
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color1")
        stringAdapter.toJson(writer, value.color1)
        writer.name("color2")
        stringAdapter.toJson(writer, value.color2)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BannerSlimItemWidget.Background {
        var color1: String? = null
        var color2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color1 = stringAdapter.fromJson(reader)
                1 -> color2 = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerSlimItemWidget.Background(color1, color2)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BannerSlimItemWidget.Background)"
    }
}
