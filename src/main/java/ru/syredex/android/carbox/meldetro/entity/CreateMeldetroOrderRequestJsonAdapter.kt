/*
 * Converts CreateMeldetroOrderRequest to and from a JSON object with Moshi. Three properties use
 * other keys: fuelId is stored as "fuelType", fuelPriceInKopecks as "fuelPrice" and milliliters as
 * "litre". The field adapters are resolved once from the Moshi instance in the constructor and are
 * shared by both directions. fromJson collects values into nullable locals and builds the object
 * only after the whole JSON object is read, so key order in the input does not matter. toJson
 * writes the keys back in a fixed order.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateMeldetroOrderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMeldetroOrderRequest>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * must follow this order; a key not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("stationId", "columnId", "orderType", "fuelType", "fuelPrice", "litre", "sum", "payment")

    /**
     * One Long adapter serves all five Long properties, even though it is requested under the name
     * of stationId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "stationId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderType")

    private val paymentTypeAdapter: JsonAdapter<MeldetroPaymentType> =
        moshi.adapter(MeldetroPaymentType::class.java, emptySet(), "paymentType")

    /**
     * Every property is required. A JSON null fails at once with unexpectedNull, and a key that
     * never appears fails with missingProperty after the object ends; both errors carry the Kotlin
     * name and the JSON key.
     */
    override fun fromJson(reader: JsonReader): CreateMeldetroOrderRequest {
        var stationId: Long? = null
        var columnId: Long? = null
        var orderType: String? = null
        var fuelId: String? = null
        var fuelPriceInKopecks: Long? = null
        var milliliters: Long? = null
        var sumInKopecks: Long? = null
        var paymentType: MeldetroPaymentType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> stationId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stationId", "stationId", reader)
                1 -> columnId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("columnId", "columnId", reader)
                2 -> orderType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderType", "orderType", reader)
                3 -> fuelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuelId", "fuelType", reader)
                4 -> fuelPriceInKopecks = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuelPriceInKopecks", "fuelPrice", reader)
                // Values are passed through unchanged: "litre": 5000 yields milliliters = 5000,
                // with no unit conversion.
                5 -> milliliters = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("milliliters", "litre", reader)
                6 -> sumInKopecks = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sumInKopecks", "sum", reader)
                7 -> paymentType = paymentTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentType", "payment", reader)
                -1 -> {
                    // Unknown keys are dropped together with their whole value, however deeply
                    // nested, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CreateMeldetroOrderRequest(
            stationId = stationId ?: throw Util.missingProperty("stationId", "stationId", reader),
            columnId = columnId ?: throw Util.missingProperty("columnId", "columnId", reader),
            orderType = orderType ?: throw Util.missingProperty("orderType", "orderType", reader),
            fuelId = fuelId ?: throw Util.missingProperty("fuelId", "fuelType", reader),
            fuelPriceInKopecks = fuelPriceInKopecks ?: throw Util.missingProperty("fuelPriceInKopecks", "fuelPrice", reader),
            milliliters = milliliters ?: throw Util.missingProperty("milliliters", "litre", reader),
            sumInKopecks = sumInKopecks ?: throw Util.missingProperty("sumInKopecks", "sum", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "payment", reader)
        )
    }

    /**
     * This adapter cannot write a null request directly; callers that need null must wrap it with
     * nullSafe(). Keys are written under the same JSON names that fromJson accepts, so output
     * reads back through this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CreateMeldetroOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stationId")
        longAdapter.toJson(writer, value_.stationId)
        writer.name("columnId")
        longAdapter.toJson(writer, value_.columnId)
        writer.name("orderType")
        stringAdapter.toJson(writer, value_.orderType)
        writer.name("fuelType")
        stringAdapter.toJson(writer, value_.fuelId)
        writer.name("fuelPrice")
        longAdapter.toJson(writer, value_.fuelPriceInKopecks)
        writer.name("litre")
        longAdapter.toJson(writer, value_.milliliters)
        writer.name("sum")
        longAdapter.toJson(writer, value_.sumInKopecks)
        writer.name("payment")
        paymentTypeAdapter.toJson(writer, value_.paymentType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreateMeldetroOrderRequest"})"
    }
}
