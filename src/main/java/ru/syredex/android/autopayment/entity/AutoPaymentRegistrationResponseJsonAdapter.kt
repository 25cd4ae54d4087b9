/*
 * Converts between a JSON object and AutoPaymentRegistrationResponse with Moshi's streaming reader
 * and writer. The Long adapter is taken from the Moshi instance once, at construction. fromJson
 * scans the object's keys and keeps the "id" value, and it builds the response only after
 * endObject. toJson writes the same single key back.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPaymentRegistrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPaymentRegistrationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): AutoPaymentRegistrationResponse {
        reader.beginObject()
        var id: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "id" key overwrites the earlier value. A null result is reported with
                // both the Kotlin property name and the JSON key.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that never had an "id" key fails here with a missing-property error, and no
        // response is built.
        return AutoPaymentRegistrationResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: AutoPaymentRegistrationResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, response.id)
        writer.endObject()
    }

    /**
     * The capacity 53 is the exact length of the text: 21 + 31 + 1 characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AutoPaymentRegistrationResponse").append(')')
    }
}
