/*
 * Converts PaymentSbpResponse to and from a JSON object with four named fields. fromJson matches
 * each name against options and parses the value with one of two delegate adapters. Each field it
 * reads clears that field's bit in mask. When all four fields were read it calls the primary
 * constructor. Otherwise it calls the synthetic constructor that takes the mask, so Kotlin
 * supplies the defaults for the missing fields. That constructor is found by reflection on first
 * use and cached in constructorRef, and toJson writes all four fields in a fixed order.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Содержит настройки парсера данных для [PaymentSbpResponse].
 */
class PaymentSbpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentSbpResponse>() {

    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentId",
        "transactionId",
        "paymentLink",
        "paymentSystem"
    )

    // Constructor taking the default-value mask, resolved on first use
    @Volatile
    private var constructorRef: Constructor<PaymentSbpResponse>? = null

    private val paymentIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "paymentId"
    )

    /**
     * A single String adapter serves transactionId, paymentLink and paymentSystem alike.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "transactionId"
    )

    override fun fromJson(reader: JsonReader): PaymentSbpResponse {
        var paymentId = 0
        var transactionId = ""
        var paymentLink = ""
        var paymentSystem = ""
        // All bits start set; reading a field clears its bit (1, 2, 4 or 8), so a bit still set
        // marks a field left for its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to 0.
                    paymentId = paymentIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentId", "paymentId", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    transactionId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionId", "transactionId", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    paymentLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentLink", "paymentLink", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    paymentSystem = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentSystem", "paymentSystem", reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with the low four bits cleared, meaning every field arrived; a reply without
        // paymentLink leaves mask at -12 and takes the reflective path.
        return if (mask == -16) {
            PaymentSbpResponse(paymentId, transactionId, paymentLink, paymentSystem)
        } else {
            // Concurrent first calls may each look the constructor up, which only repeats
            // equivalent work; @Volatile makes the stored reference visible to other threads.
            val localConstructor: Constructor<PaymentSbpResponse> = this.constructorRef
                ?: PaymentSbpResponse::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the trailing null fills its marker parameter.
            localConstructor.newInstance(
                paymentId,
                transactionId,
                paymentLink,
                paymentSystem,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentSbpResponse?) {
        // Null input is rejected outright; callers that need nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentId")
        paymentIdAdapter.toJson(writer, value.paymentId)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("paymentLink")
        stringAdapter.toJson(writer, value.paymentLink)
        writer.name("paymentSystem")
        stringAdapter.toJson(writer, value.paymentSystem)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentSbpResponse)"
    }
}
