/*
 * Converts TaxesUnitedResponse to and from a JSON object with one key, unitedTaxes, whose list is
 * handled by a TaxUnited list adapter that Moshi supplies once, at construction. fromJson reads
 * keys in any order, skips unknown ones, and requires the list to be present and non-null. toJson
 * hands off to writeResponse, which writes that same single key.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.TaxUnited

class TaxesUnitedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxesUnitedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("unitedTaxes")
    private val taxesAdapter: JsonAdapter<List<TaxUnited>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TaxUnited::class.java),
        emptySet(),
        "taxes"
    )

    override fun toJson(writer: JsonWriter, value: TaxesUnitedResponse?) {
        writeResponse(writer, value)
    }

    override fun fromJson(reader: JsonReader): TaxesUnitedResponse {
        reader.beginObject()
        var taxes: List<TaxUnited>? = null

        while (reader.hasNext()) {
            // selectName returns 0 for unitedTaxes and -1 for any other name without consuming it,
            // so the name has to be skipped before its value; a repeated key overwrites the
            // earlier list.
            val optionIndex = reader.selectName(options)
            if (optionIndex == 0) {
                taxes = taxesAdapter.fromJson(reader)
                if (taxes == null) throw Util.unexpectedNull("taxes", "unitedTaxes", reader)
            } else if (optionIndex == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Reached only when the key never appeared; for the input {} this throws a
        // missing-property error.
        if (taxes == null) throw Util.missingProperty("taxes", "unitedTaxes", reader)

        return TaxesUnitedResponse(taxes)
    }

    fun writeResponse(writer: JsonWriter, response: TaxesUnitedResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("unitedTaxes")
        taxesAdapter.toJson(writer, response.taxes)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaxesUnitedResponse)".length.let {
            val sb = StringBuilder(it)
            sb.append("GeneratedJsonAdapter(").append("TaxesUnitedResponse").append(')')
            sb.toString()
        }
    }
}
