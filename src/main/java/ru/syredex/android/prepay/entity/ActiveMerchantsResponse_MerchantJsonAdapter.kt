/*
 * Reads and writes a Merchant as a JSON object holding the gateway and gatewayMerchantId strings,
 * using one String adapter for both. Both fields are required. An explicit null throws
 * unexpectedNull at that value, while a field still absent when the object ends throws
 * missingProperty. Other names are skipped along with their values, and a repeated name keeps the
 * last value.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActiveMerchantsResponse_MerchantJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActiveMerchantsResponse.Merchant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gateway",
        "gatewayMerchantId")

    /**
     * Shared by both fields, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "gateway")

    override fun fromJson(reader: JsonReader): ActiveMerchantsResponse.Merchant {
        var gateway: String? = null
        var gatewayMerchantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> gateway = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gateway",
                    "gateway", reader)

                1 -> gatewayMerchantId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("gatewayMerchantId", "gatewayMerchantId",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a missing field is reported once the whole object has
        // been consumed.
        return ActiveMerchantsResponse.Merchant(
            gateway = gateway ?: throw Util.missingProperty("gateway", "gateway", reader),
            gatewayMerchantId = gatewayMerchantId ?: throw
                    Util.missingProperty("gatewayMerchantId", "gatewayMerchantId", reader)
        )
    }

    /**
     * Writes both fields in a fixed order: gateway, then gatewayMerchantId.
     */
    override fun toJson(writer: JsonWriter, value_: ActiveMerchantsResponse.Merchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gateway")
        stringAdapter.toJson(writer, value_.gateway)
        writer.name("gatewayMerchantId")
        stringAdapter.toJson(writer, value_.gatewayMerchantId)
        writer.endObject()
    }

    /**
     * The capacity of 54 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("ActiveMerchantsResponse.Merchant").append(')')
    }
}
