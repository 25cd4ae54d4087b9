/*
 * Reads and writes AddressResponse as a JSON object with a single options key, handing the list
 * itself to Moshi's List<String> adapter. Reading skips unknown names, so extra fields are
 * tolerated, but fails when options is absent or null; writing refuses a null AddressResponse.
 */
package ru.syredex.android.profile.transport.sts.address.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressResponse>() {
    /**
     * Prebuilt name table for selectName: index 0 is options, and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "options")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddressResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value: AddressResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("options")
        listOfStringAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddressResponse {
        var options: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated options key overwrites the earlier value, so the last occurrence
                    // wins.
                    options = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "options_",
                        "options",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // A JSON null for options has already thrown above; reaching here with null means the key
        // never appeared.
        return AddressResponse(
            options = options ?: throw Util.missingProperty("options_",
                "options", reader)
        )
    }
}
