/*
 * Reads and writes BannerYandexItemWidget as a flat JSON object with the keys adUnitId, width,
 * height and parameters, all of them optional. fromJson walks the object once, matches each key by
 * its index in options, keeps the last value seen for a repeated key, and skips unknown keys.
 * toJson writes the same four names in a fixed order and hands each value to the matching typed
 * adapter.
 */
package ru.syredex.android.feed.widget.banner.adfox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerYandexItemWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerYandexItemWidget>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must be kept in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adUnitId",
        "width",
        "height",
        "parameters"
    )

    /**
     * Shared by adUnitId and parameters, so parameters must arrive as a JSON string; an object in
     * that place is rejected by this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "adUnitId"
    )

    /**
     * The boxed Integer type lets a JSON null become a null width or height instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "width"
    )

    override fun fromJson(reader: JsonReader): BannerYandexItemWidget {
        reader.beginObject()

        var adUnitId: String? = null
        var width: Int? = null
        var height: Int? = null
        var parameters: String? = null

        while (reader.hasNext()) {
            // selectName returns -1 for a key not listed in options; fields that never appear stay
            // null.
            when (reader.selectName(options)) {
                0 -> adUnitId = stringAdapter.fromJson(reader)
                1 -> width = integerAdapter.fromJson(reader)
                2 -> height = integerAdapter.fromJson(reader)
                3 -> parameters = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its whole value have to be consumed, or the next loop step
                    // would read the skipped value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return BannerYandexItemWidget(
            adUnitId = adUnitId,
            width = width,
            height = height,
            parameters = parameters
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerYandexItemWidget?) {
        // A null widget cannot be written directly; it has to go through a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("adUnitId")
        stringAdapter.toJson(writer, value.adUnitId)
        writer.name("width")
        integerAdapter.toJson(writer, value.width)
        writer.name("height")
        integerAdapter.toJson(writer, value.height)
        writer.name("parameters")
        stringAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }

    /**
     * The capacity only sizes the builder and has no effect on the text.
     */
    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("BannerYandexItemWidget").append(')')
        }
    }

}
