/*
 * Converts PhoneResponse to and from a JSON object whose only key is msisdn, which is stored in
 * the property phone. Reading uses the options table to spot msisdn, decodes it with the String
 * adapter, skips other keys, and throws if the value is null or the key is absent.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("msisdn")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    override fun fromJson(reader: JsonReader): PhoneResponse {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Error messages name both the property, phone, and the JSON key, msisdn, so a
                    // failure can be traced to either side.
                    phone = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phone", "msisdn", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneResponse(phone = phone ?: throw Util.missingProperty("phone", "msisdn", reader))
    }

    override fun toJson(writer: JsonWriter, response: PhoneResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the JSON name msisdn, not the property name, so output reads back through
        // fromJson.
        writer.name("msisdn")
        stringAdapter.toJson(writer, response.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PhoneResponse").append(')')
    }
}
