/*
 * Converts an OrderResponse to and from a JSON object whose single key "order" is handled by
 * Moshi's adapter for Order. Reading loops over the object's keys, keeps the last "order" value
 * seen and skips any other key, while writing emits one "order" entry. toJson delegates to
 * writeResponse, so a null response is rejected with a NullPointerException instead of being
 * written as JSON null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Order

class OrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order")

    private val orderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java, emptySet(),
        "order")

    override fun toJson(writer: JsonWriter, value: OrderResponse?) {
        writeResponse(writer, value)
    }

    /**
     * A missing "order" key and an explicit JSON null both fail, but with different Moshi errors:
     * missingProperty after the loop, unexpectedNull at the point of reading.
     */
    override fun fromJson(reader: JsonReader): OrderResponse {
        var order: Order? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderResponse(
            order = order ?: throw Util.missingProperty("order", "order", reader)
        )
    }

    public fun writeResponse(writer: JsonWriter, response: OrderResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        orderAdapter.toJson(writer, response.order)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(OrderResponse)", that is 21 + 13 +
     * 1 characters.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderResponse").append(')')
    }
}
