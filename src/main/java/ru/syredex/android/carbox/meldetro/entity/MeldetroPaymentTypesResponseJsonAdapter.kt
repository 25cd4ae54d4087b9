/*
 * A Moshi adapter for MeldetroPaymentTypesResponse, a JSON object with a single required "payment"
 * array. fromJson hands the array to a List adapter, which uses whichever adapter Moshi supplies
 * for each MeldetroPaymentType element, and skips every other key. toJson writes only the
 * "payment" key.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MeldetroPaymentTypesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeldetroPaymentTypesResponse>() {
    private val options = JsonReader.Options.of("payment")
    /**
     * The element type is built with Types.newParameterizedType because List<MeldetroPaymentType>
     * cannot be expressed as a plain Class.
     */
    private val paymentTypesAdapter = moshi.adapter<List<MeldetroPaymentType>>(
        Types.newParameterizedType(List::class.java, MeldetroPaymentType::class.java),
        emptySet(),
        "paymentTypes"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeldetroPaymentTypesResponse)"
    }

    override fun fromJson(reader: JsonReader): MeldetroPaymentTypesResponse {
        var paymentTypes: List<MeldetroPaymentType>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "payment" value fails at once. The error names both the property
                // paymentTypes and the JSON key payment.
                0 -> paymentTypes =
                    paymentTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentTypes", "payment", reader)
                -1 -> {
                    // An unknown key and its value are skipped, which keeps the reader positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An absent "payment" key is rejected, but an empty array is accepted and yields an empty
        // list.
        return MeldetroPaymentTypesResponse(
            paymentTypes ?: throw Util.missingProperty("paymentTypes", "payment", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MeldetroPaymentTypesResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("payment")
        paymentTypesAdapter.toJson(writer, value.paymentTypes)

        writer.endObject()
    }
}
