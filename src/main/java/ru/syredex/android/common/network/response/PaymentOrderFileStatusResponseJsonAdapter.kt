/*
 * Converts a JSON object holding one integer key, ppStatus, to and from
 * PaymentOrderFileStatusResponse with Moshi's streaming reader and writer. Reading matches each
 * key against a prebuilt options table, hands the number to an Int adapter taken from the Moshi
 * instance, skips every other key, and rejects a null or absent ppStatus.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentOrderFileStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentOrderFileStatusResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("ppStatus")

    private val ppStatusAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "ppStatus")

    override fun fromJson(reader: JsonReader): PaymentOrderFileStatusResponse {
        var ppStatus: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated
            // ppStatus key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    ppStatus = ppStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ppStatus", "ppStatus", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws here, so {} fails while {"ppStatus": 3} yields ppStatus 3.
        return PaymentOrderFileStatusResponse(
            ppStatus = ppStatus ?: throw Util.missingProperty("ppStatus", "ppStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: PaymentOrderFileStatusResponse?) {
        // Nulls are turned away here; a nullSafe() wrapper must handle them before this call.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ppStatus")
        ppStatusAdapter.toJson(writer, response.ppStatus)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("PaymentOrderFileStatusResponse").append(')')
    }
}
