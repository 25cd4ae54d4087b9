/*
 * Reads and writes Pts as a JSON object with two optional string keys, "date" and "number".
 * fromJson fills local variables while walking the keys, skips any unknown ones and builds the Pts
 * after the closing brace. toJson always writes both keys in that order.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PtsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pts>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date", "number")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "date")

    override fun toString(): String {
        // 25 is the output length: 21 for "GeneratedJsonAdapter(", 3 for "Pts" and 1 for the
        // parenthesis.
        return buildString(25) {
            append("GeneratedJsonAdapter(")
            append("Pts")
            append(')')
        }
    }

    override fun toJson(writer: JsonWriter, value: Pts?) {
        writePts(writer, value)
    }

    override fun fromJson(reader: JsonReader): Pts? {
        reader.beginObject()
        var date: String? = null
        var number: String? = null
        while (reader.hasNext()) {
            // Indices 0 and 1 follow the order in options; a missing key leaves its field null, so
            // {} yields Pts(null, null), and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                1 -> number = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their values so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Pts(
                date = date,
                number = number
        )
    }

    /**
     * Throws on a null Pts instead of writing JSON null; the message points callers to nullSafe().
     */
    fun writePts(writer: JsonWriter, pts: Pts?) {
        if (pts == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, pts.date)
        writer.name("number")
        stringAdapter.toJson(writer, pts.number)
        writer.endObject()
    }
}
