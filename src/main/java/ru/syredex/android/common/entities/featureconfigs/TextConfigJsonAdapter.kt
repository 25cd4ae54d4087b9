/*
 * Converts TextConfig to and from a JSON object with the keys id and text, skipping unknown keys.
 * id is required: a JSON null for it throws while reading, and a missing key throws after the
 * object closes. text stays null when it is absent.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextConfig>() {
    /**
     * Index 0 is id and 1 is text, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "textId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TextConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): TextConfig {
        var textId: String? = null
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> textId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textId", "id",
                    reader)
                // Duplicate keys overwrite the earlier value, so the last text wins.
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text":"hi"} ends with textId null, so it throws a missing-property error for
        // textId and id.
        return TextConfig(
            textId = textId ?: throw Util.missingProperty("textId", "id", reader),
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: TextConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.textId)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
