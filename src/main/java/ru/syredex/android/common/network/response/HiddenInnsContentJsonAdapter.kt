/*
 * Converts HiddenInnsContent to and from JSON with Moshi's streaming API. The reader matches each
 * field name against the option table, reads it through one shared string adapter and skips
 * unknown names. Since no property is required or defaulted, the constructor is called directly
 * without a mask. Writing emits the four fields in declaration order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HiddenInnsContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HiddenInnsContent>() {
    /**
     * The index that selectName returns follows this order, and the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "image",
        "buttonCaption"
    )

    /**
     * One string adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(HiddenInnsContent)"
    }

    /**
     * A missing field and an explicit JSON null both leave the property null, so an empty object
     * yields an instance whose fields are all null.
     */
    override fun fromJson(reader: JsonReader): HiddenInnsContent {
        var title: String? = null
        var subtitle: String? = null
        var image: String? = null
        var buttonCaption: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> subtitle = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> buttonCaption = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HiddenInnsContent(
            title = title,
            subtitle = subtitle,
            image = image,
            buttonCaption = buttonCaption
        )
    }

    /**
     * A null value is rejected here rather than written out as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HiddenInnsContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.run {
            writer.name("title")
            stringAdapter.toJson(writer, title)
            writer.name("subtitle")
            stringAdapter.toJson(writer, subtitle)
            writer.name("image")
            stringAdapter.toJson(writer, image)
            writer.name("buttonCaption")
            stringAdapter.toJson(writer, buttonCaption)
        }
        writer.endObject()
    }
}
