/*
 * Reads and writes Epts as a two-key JSON object, with both values going through one shared String
 * adapter. fromJson fills locals by key index and ignores other keys. toJson delegates to
 * writeEpts, which always writes "date" and then "number".
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EptsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Epts>() {

    /**
     * Branch 0 is "date" and branch 1 is "number", and the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "date",
        "number",
    )

    /**
     * Serves both fields, and their text is kept exactly as read, with no date parsing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "date"
    )

    override fun toJson(writer: JsonWriter, value: Epts?) {
        writeEpts(writer, value)
    }

    override fun fromJson(reader: JsonReader): Epts? {
        // Requires the reader at an object start, so it never returns null. An empty object yields
        // Epts(null, null), and a repeated key keeps its last value.
        reader.beginObject()

        var date: String? = null
        var number: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)

                1 -> number = stringAdapter.fromJson(reader)

                -1 -> {
                    // The unmatched name is still unread after selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Epts(
            date,
            number
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // 26 is the exact length of "GeneratedJsonAdapter(Epts)": 21 + 4 + 1 characters.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Epts").append(')')
        }
    }

    /**
     * Throws on a null Epts rather than writing JSON null, while null fields inside it are still
     * handed to the String adapter.
     */
    fun writeEpts(writer: JsonWriter, value: Epts?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("number")
        stringAdapter.toJson(writer, value.number)

        writer.endObject()
    }
}
