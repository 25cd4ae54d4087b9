/*
 * Maps DcResponse to and from a JSON object keyed by diagnosticCard. The nested value goes through
 * a TransportDocument adapter taken from Moshi when this adapter is created. Unknown keys are
 * skipped. The document is required: null or absence raises an error naming both dc and
 * diagnosticCard.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.TransportDocument

class DcResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DcResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("diagnosticCard")
    private val dcAdapter: JsonAdapter<TransportDocument> =
        moshi.adapter(TransportDocument::class.java, emptySet(), "dc")

    override fun fromJson(reader: JsonReader): DcResponse {
        reader.beginObject()
        var dc: TransportDocument? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the object repeats the diagnosticCard key, the last value wins.
                    dc = dcAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dc", "diagnosticCard", reader)
                }
            }
        }
        reader.endObject()
        // Error messages name the Kotlin property dc first and the JSON key diagnosticCard second,
        // the same order used in every Util call in these adapters.
        return DcResponse(dc ?: throw Util.missingProperty("dc", "diagnosticCard", reader))
    }

    override fun toJson(writer: JsonWriter, value: DcResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            beginObject()
            name("diagnosticCard")
            dcAdapter.toJson(writer, value.dc)
            endObject()
        }
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DcResponse").append(')')
    }
}
