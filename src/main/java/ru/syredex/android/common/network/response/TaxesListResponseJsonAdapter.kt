/*
 * Converts TaxesListResponse to and from a JSON object with one required key, "taxes", that holds
 * an array of Tax. The list adapter is requested from Moshi for the parameterized type List<Tax>,
 * so each element is handled by whatever adapter Moshi has for Tax. toJson forwards to writeValue.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import ru.syredex.android.common.entities.Tax

class TaxesListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxesListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("taxes")
    private val taxesAdapter: JsonAdapter<List<Tax>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Tax::class.java
        ),
        emptySet(),
        "taxes"
    )

    override fun toJson(writer: JsonWriter, value: TaxesListResponse?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): TaxesListResponse {
        var taxes: List<Tax>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted as an empty list. Only a JSON null is rejected,
                // with the reader's path in the error.
                0 ->
                    taxes = taxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taxes",
                        "taxes",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the key never appeared; with a duplicate key, the last list read is kept.
        return TaxesListResponse(taxes = taxes ?: throw Util.missingProperty(
            "taxes", "taxes",
            reader
        ))
    }

    /**
     * Throws on a null response; otherwise writes the single "taxes" key with the whole list.
     */
    fun writeValue(writer: JsonWriter, response: TaxesListResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("taxes")
        taxesAdapter.toJson(writer, response.taxes)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TaxesListResponse"})"
    }
}
