/*
 * Converts between a JSON object with keys title, subtitle and imageUrl and a Content value, with
 * imageUrl landing in the iconUrl argument. Reading and writing both use one String adapter taken
 * from the Moshi instance when this adapter is built. Unknown keys are skipped. A null or absent
 * key stops the read with a Moshi data exception.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
    /**
     * The position of each name here is the case number matched in fromJson, so reordering these
     * strings means reordering the cases too.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "subtitle",
                    "imageUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")


    override fun fromJson(reader: JsonReader): Content {
        reader.beginObject()

        var title: String? = null
        var subtitle: String? = null
        var iconUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. A repeated key overwrites the
            // earlier value, so {"title":"a","title":"b"} gives title b.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                }
                2 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "imageUrl", reader)
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is consumed, so a missing field is
        // reported even when every other key was valid.
        return Content(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "imageUrl",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Content?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Content").append(')')
    }
}
