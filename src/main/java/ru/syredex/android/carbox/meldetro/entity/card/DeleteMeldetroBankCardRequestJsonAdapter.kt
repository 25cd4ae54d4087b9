/*
 * Converts DeleteMeldetroBankCardRequest to and from a JSON object with the single key
 * "recurrentId", using a String adapter obtained from the given Moshi. toJson writes the request's
 * one field. fromJson gathers the field into a nullable local while scanning keys and constructs
 * the request after endObject, so a JSON null throws as an unexpected null and an absent key
 * throws as a missing property.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteMeldetroBankCardRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteMeldetroBankCardRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("recurrentId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "recurrentId")


    override fun fromJson(reader: JsonReader): DeleteMeldetroBankCardRequest {
        var recurrentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recurrentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recurrentId",
                        "recurrentId", reader
                    )
                }

                -1 -> {
                    // The unrecognised key and its whole value, nested objects included, are
                    // discarded so that the next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteMeldetroBankCardRequest(
            recurrentId = recurrentId ?: throw Util.missingProperty("recurrentId", "recurrentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: DeleteMeldetroBankCardRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recurrentId")
        stringAdapter.toJson(writer, request.recurrentId)
        writer.endObject()
    }

    /**
     * 51 fits the result exactly: 21 prefix characters, 29 in the class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("DeleteMeldetroBankCardRequest").append(')')
        }
}
