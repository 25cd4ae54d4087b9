/*
 * Reads and writes StsResponse as a JSON object whose single required key "sts" is handled by the
 * Moshi adapter for Sts. Unknown keys are skipped, and toJson forwards to writeValue.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ru.syredex.android.common.entities.Sts

class StsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sts")
    private val stsAdapter: JsonAdapter<Sts> = moshi.adapter(Sts::class.java, emptySet(), "sts")

    override fun toJson(writer: JsonWriter, value: StsResponse?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): StsResponse {
        var sts: Sts? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with the reader's path in the error. If the key
                // repeats, the last value wins.
                0 ->
                    sts = stsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sts",
                        "sts",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with sts still null only when the key never appeared, which raises a
        // missing-property error instead of building the object.
        return StsResponse(sts = sts ?: throw Util.missingProperty("sts", "sts", reader))
    }

    /**
     * Rejects a null response with NullPointerException and otherwise writes exactly one key.
     */
    fun writeValue(writer: JsonWriter, response: StsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sts")
        stsAdapter.toJson(writer, response.sts)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"StsResponse"})"
    }
}
