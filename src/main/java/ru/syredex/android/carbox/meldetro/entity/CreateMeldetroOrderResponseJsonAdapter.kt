/*
 * Converts CreateMeldetroOrderResponse to and from a JSON object; orderId and status are required,
 * while paymentUrl and errorMessage are optional. fromJson gathers values into locals, skips
 * unknown keys and checks the required ones only after the object closes. toJson writes all four
 * keys in a fixed order.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateMeldetroOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateMeldetroOrderResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "status", "paymentUrl", "errorMessage")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val statusAdapter: JsonAdapter<Status> =
        moshi.adapter(Status::class.java, emptySet(), "status")

    /**
     * Resolves the same String type as stringAdapter but is typed nullable, and no null check
     * follows its reads, so a JSON null for paymentUrl or errorMessage is kept instead of
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentUrl")

    override fun fromJson(reader: JsonReader): CreateMeldetroOrderResponse {
        var orderId: String? = null
        var status: Status? = null
        var paymentUrl: String? = null
        var errorMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null orderId or status fails at once, naming both the Kotlin property and the
                // JSON key.
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> status = statusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                // An absent key and a key set to null both leave the property null, and the two
                // cases cannot be told apart afterwards.
                2 -> paymentUrl = nullableStringAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CreateMeldetroOrderResponse(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            paymentUrl = paymentUrl,
            errorMessage = errorMessage
        )
    }

    /**
     * Null values of the optional fields are still handed to the nullable adapter rather than
     * skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: CreateMeldetroOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("paymentUrl")
        nullableStringAdapter.toJson(writer, value_.paymentUrl)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreateMeldetroOrderResponse"})"
    }
}
