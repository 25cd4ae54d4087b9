/*
 * Maps TransportResponse to and from a JSON object with a single car key, whose value is parsed
 * and written by a Transport adapter that Moshi supplies when this adapter is built. Reading
 * accepts extra keys and ignores them, but fails if car is absent or null. Writing always emits
 * exactly that one key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Transport

class TransportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransportResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("car")
    private val transportAdapter: JsonAdapter<Transport> = moshi.adapter(
        Transport::class.java,
        emptySet(),
        "transport"
    )

    override fun toJson(writer: JsonWriter, value: TransportResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): TransportResponse {
        reader.beginObject()
        var transport: Transport? = null

        while (reader.hasNext()) {
            val optionIndex = reader.selectName(options)
            if (optionIndex == 0) {
                transport = transportAdapter.fromJson(reader)
                if (transport == null) throw Util.unexpectedNull("transport", "car", reader)
            } else if (optionIndex == -1) {
                reader.skipName()
                // Unknown keys are dropped: for {"car": {...}, "id": 5}, skipName consumes "id"
                // and skipValue consumes 5, including any nested object or array.
                reader.skipValue()
            }
        }
        reader.endObject()
        if (transport == null) throw Util.missingProperty("transport", "car", reader)

        return TransportResponse(transport)
    }

    fun writeResponse(writer: JsonWriter, response: TransportResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("car")
        transportAdapter.toJson(writer, response.transport)

        writer.endObject()
    }

    override fun toString(): String {
        // The builder is sized to the exact length of the fixed text it then assembles.
        return "GeneratedJsonAdapter(TransportResponse)".length.let {
            val sb = StringBuilder(it)
            sb.append("GeneratedJsonAdapter(").append("TransportResponse").append(')')
            sb.toString()
        }
    }
}
