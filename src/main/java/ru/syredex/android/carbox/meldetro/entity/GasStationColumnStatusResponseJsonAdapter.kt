/*
 * Reads and writes GasStationColumnStatusResponse as a JSON object holding one "status" string,
 * through a String adapter taken from the Moshi instance passed in. fromJson keeps the value in a
 * local and builds the response only after endObject, so unknown keys are skipped while a null or
 * absent "status" throws. toJson writes the same key back and throws NullPointerException when
 * given null.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GasStationColumnStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GasStationColumnStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")


    override fun fromJson(reader: JsonReader): GasStationColumnStatusResponse {
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means the "status" key and -1 means any other key; a repeated "status" key simply
            // overwrites the local, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GasStationColumnStatusResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GasStationColumnStatusResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }

    /**
     * The capacity 52 is the exact length of the result: 21 for the prefix, 30 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("GasStationColumnStatusResponse").append(')')
        }
}
