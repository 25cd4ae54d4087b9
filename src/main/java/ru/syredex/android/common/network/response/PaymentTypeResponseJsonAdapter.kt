/*
 * Reads and writes PaymentTypeResponse as a JSON object with two list keys, availablePaymentTypes
 * and activePaymentTypes. fromJson walks the object once, matching names through the options table
 * and collecting each list into a nullable local; unknown keys are skipped. After the object
 * closes, a key that never appeared throws a missing-property error, and an explicit JSON null
 * throws at once. toJson writes both keys through the same list adapter.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.payment.entities.PaymentType

class PaymentTypeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentTypeResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("availablePaymentTypes", "activePaymentTypes")

    /**
     * One adapter serves both fields because both have the type List<PaymentType>; the name passed
     * in only labels it.
     */
    private val listOfPaymentTypeAdapter: JsonAdapter<List<PaymentType>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentType::class.java), emptySet(), "availablePaymentTypes")

    override fun fromJson(reader: JsonReader): PaymentTypeResponse {
        var availablePaymentTypes: List<PaymentType>? = null
        var activePaymentTypes: List<PaymentType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is availablePaymentTypes and 1 is activePaymentTypes, following their order
            // in options; keys may come in either order.
            when (reader.selectName(options)) {
                0 -> {
                    availablePaymentTypes = listOfPaymentTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availablePaymentTypes", "availablePaymentTypes", reader)
                }
                1 -> {
                    activePaymentTypes = listOfPaymentTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activePaymentTypes", "activePaymentTypes", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"availablePaymentTypes": [], "activePaymentTypes": []} gives two empty lists,
        // but dropping either key makes this throw.
        return PaymentTypeResponse(
            availablePaymentTypes = availablePaymentTypes ?: throw Util.missingProperty("availablePaymentTypes",
                    "availablePaymentTypes", reader),
            activePaymentTypes = activePaymentTypes ?: throw Util.missingProperty("activePaymentTypes",
                "activePaymentTypes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: PaymentTypeResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("availablePaymentTypes")
        listOfPaymentTypeAdapter.toJson(writer, response.availablePaymentTypes)
        writer.name("activePaymentTypes")
        listOfPaymentTypeAdapter.toJson(writer, response.activePaymentTypes)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentTypeResponse").append(')')
    }
}
