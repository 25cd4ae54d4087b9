/*
 * Converts TaxResponse to and from a JSON object holding one required key, "tax", whose value goes
 * through the Moshi adapter for Tax. Any other key is read past with skipName and skipValue.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import ru.syredex.android.common.entities.Tax

class TaxResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tax")
    private val taxAdapter: JsonAdapter<Tax> = moshi.adapter(Tax::class.java, emptySet(), "tax")

    override fun toJson(writer: JsonWriter, value: TaxResponse?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): TaxResponse {
        var tax: Tax? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "tax" throws at once via Util.unexpectedNull, so the variable is
                // null only while the key is still unseen.
                0 ->
                    tax = taxAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tax", "tax",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "tax" key, such as {}, ends here and throws a missing-property error.
        return TaxResponse(tax = tax ?: throw Util.missingProperty("tax", "tax", reader))
    }

    /**
     * toJson delegates here; a null response is not written as JSON null but throws.
     */
    fun writeValue(writer: JsonWriter, response: TaxResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tax")
        taxAdapter.toJson(writer, response.tax)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"TaxResponse"})"
    }
}
