/*
 * Converts PaymentSystemResponse to and from a JSON object with the keys paymentSystem and
 * canBePaidIds, using a String adapter and an adapter for a list of boxed Long values. Both
 * properties are required and have no defaults, so fromJson needs neither a bit mask nor a
 * reflective constructor. It collects the two values, throws on a JSON null as it reads each one,
 * and checks for absent keys only after endObject. toJson writes both keys in the same order.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentSystemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentSystemResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("paymentSystem", "canBePaidIds")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentSystem")

    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "canBePaidIds")

    override fun fromJson(reader: JsonReader): PaymentSystemResponse? {
        var paymentSystem: String? = null
        var canBePaidIds: List<Long>? = null

        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins; unknown keys
        // are skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentSystem = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentSystem", "paymentSystem", reader)
                1 -> canBePaidIds = listOfLongAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canBePaidIds", "canBePaidIds", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected here rather than in the loop, because absence is known only
        // once the whole object has been read.
        return PaymentSystemResponse(
            paymentSystem ?: throw Util.missingProperty("paymentSystem", "paymentSystem", reader),
            canBePaidIds ?: throw Util.missingProperty("canBePaidIds", "canBePaidIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: PaymentSystemResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentSystem")
        stringAdapter.toJson(writer, response.paymentSystem)
        writer.name("canBePaidIds")
        listOfLongAdapter.toJson(writer, response.canBePaidIds)
        writer.endObject()
    }

    override fun toString() = StringBuilder(43)
            .append("GeneratedJsonAdapter(")
            .append("PaymentSystemResponse")
            .append(')')
            .toString()
}
