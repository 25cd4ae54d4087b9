/*
 * Converts DiagnosticCard to and from a two-key JSON object with Moshi. fromJson skips unknown
 * keys and requires neither key, while writeDiagnosticCard always writes "date" and then "number".
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class DiagnosticCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnosticCard>() {

    private val options: JsonReader.Options = JsonReader.Options.of("date", "number")

    /**
     * Used for both keys. Reads get no null check, so a missing key leaves its property null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): DiagnosticCard {
        var date: String? = null
        var number: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "date" and 1 is "number", matching the options order. Unmatched names
            // return -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> date = stringAdapter.fromJson(reader)
                1 -> number = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DiagnosticCard(
            date = date,
            number = number
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: DiagnosticCard?) {
        writeDiagnosticCard(writer, value_)
    }

    @Throws(IOException::class)
    fun writeDiagnosticCard(writer: JsonWriter, value_: DiagnosticCard?) {
        // Null input throws instead of producing JSON null; wrap with nullSafe() when null must be
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(DiagnosticCard)": 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DiagnosticCard").append(')')
    }
}
