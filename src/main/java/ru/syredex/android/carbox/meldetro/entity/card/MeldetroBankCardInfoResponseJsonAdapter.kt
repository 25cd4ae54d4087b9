/*
 * Maps MeldetroBankCardInfoResponse to and from a JSON object with "requestId" as a Long and
 * "paymentUrl" as a String, each through its own adapter from the Moshi instance passed in.
 * fromJson accepts the two keys in any order and skips any others, then builds the response after
 * endObject; a null or absent value for either key throws. toJson writes requestId first, then
 * paymentUrl, and throws NullPointerException when given null.
 */
package ru.syredex.android.carbox.meldetro.entity.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeldetroBankCardInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeldetroBankCardInfoResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "paymentUrl")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "requestId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentUrl")


    override fun fromJson(reader: JsonReader): MeldetroBankCardInfoResponse {
        var requestId: Long? = null
        var paymentUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order given to Options.of: 0 is "requestId", 1 is "paymentUrl"
            // and -1 is any other key; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    requestId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestId",
                        "requestId", reader
                    )
                }

                1 -> {
                    paymentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentUrl",
                        "paymentUrl", reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // requestId is checked before paymentUrl, so when both are absent the error names
        // requestId.
        return MeldetroBankCardInfoResponse(
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            paymentUrl = paymentUrl ?: throw Util.missingProperty(
                "paymentUrl",
                "paymentUrl", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, response: MeldetroBankCardInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        longAdapter.toJson(writer, response.requestId)
        writer.name("paymentUrl")
        stringAdapter.toJson(writer, response.paymentUrl)
        writer.endObject()
    }

    /**
     * 50 is the exact length of the result: 21 for the prefix, 28 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("MeldetroBankCardInfoResponse").append(')')
        }
}
