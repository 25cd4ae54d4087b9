/*
 * Reads and writes TransportOwnerResponse as a JSON object whose only recognised key, carOwner, is
 * parsed by a TransportOwner adapter that Moshi supplies once, at construction. fromJson loops
 * over every key, passes carOwner's value to that adapter and skips the rest, then checks that the
 * owner was found. toJson goes through writeResponse.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.TransportOwner

class TransportOwnerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransportOwnerResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("carOwner")
    private val transportOwnerAdapter: JsonAdapter<TransportOwner> = moshi.adapter(
        TransportOwner::class.java,
        emptySet(),
        "transportOwner"
    )

    override fun toJson(writer: JsonWriter, value: TransportOwnerResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): TransportOwnerResponse {
        reader.beginObject()
        var transportOwner: TransportOwner? = null

        while (reader.hasNext()) {
            val optionIndex = reader.selectName(options)
            if (optionIndex == 0) {
                transportOwner = transportOwnerAdapter.fromJson(reader)
                // A JSON null for carOwner fails here at once, naming both the Kotlin property and
                // the JSON key, rather than later as a missing value.
                if (transportOwner == null) throw Util.unexpectedNull("transportOwner", "carOwner", reader)
            } else if (optionIndex == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        if (transportOwner == null) throw Util.missingProperty("transportOwner", "carOwner", reader)

        return TransportOwnerResponse(transportOwner)
    }

    fun writeResponse(writer: JsonWriter, response: TransportOwnerResponse?) {
        // A null response is refused rather than written as JSON null; callers that need nulls
        // must use the nullSafe wrapper named in the message.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("carOwner")
        transportOwnerAdapter.toJson(writer, response.transportOwner)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TransportOwnerResponse)".length.let {
            val sb = StringBuilder(it)
            sb.append("GeneratedJsonAdapter(").append("TransportOwnerResponse").append(')')
            sb.toString()
        }
    }
}
