/*
 * Reads and writes AutoPayment.Conditions as a JSON object with one key, "FINE_AMOUNT". The value
 * under that key is handed to the FineAmount adapter that Moshi supplies at construction. fromJson
 * collects that value while it skips any other key, and it then requires the value to be present.
 * toJson writes the key and delegates the value to the same adapter.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPayment_ConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayment.Conditions>() {

    /**
     * The JSON key is "FINE_AMOUNT", but the Kotlin property and every error message below use
     * "amount".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FINE_AMOUNT")

    private val amountAdapter: JsonAdapter<AutoPayment.FineAmount> =
        moshi.adapter(AutoPayment.FineAmount::class.java, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): AutoPayment.Conditions {
        reader.beginObject()
        var amount: AutoPayment.FineAmount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value wins. A JSON value that the FineAmount
                // adapter turns into null is rejected rather than stored.
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "FINE_AMOUNT", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoPayment.Conditions(
            amount = amount ?: throw Util.missingProperty("amount", "FINE_AMOUNT", reader)
        )
    }

    /**
     * A null Conditions is rejected outright, so callers that write nullable values must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, conditions: AutoPayment.Conditions?) {
        if (conditions == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FINE_AMOUNT")
        amountAdapter.toJson(writer, conditions.amount)
        writer.endObject()
    }

    /**
     * 44 = 21 + 22 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AutoPayment.Conditions").append(')')
    }
}
