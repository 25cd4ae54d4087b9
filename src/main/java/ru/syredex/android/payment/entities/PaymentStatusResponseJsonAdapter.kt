/*
 * Converts PaymentStatusResponse to and from a JSON object with one required key. fromJson scans
 * the names, hands the paymentStatus value to whatever adapter Moshi resolves for the
 * PaymentStatus enum, and skips unknown names. The field has no default, so a missing key raises a
 * missing-property error once the object is closed, and a null from the enum adapter raises an
 * unexpected-null error. toJson writes the field back through the same enum adapter.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Содержит настройки парсера данных для [PaymentStatusResponse].
 */
class PaymentStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentStatus"
    )

    /**
     * Whichever adapter Moshi holds for this enum type decides how codes turn into statuses.
     */
    private val paymentStatusAdapter: JsonAdapter<PaymentStatusResponse.PaymentStatus> =
        moshi.adapter(
            PaymentStatusResponse.PaymentStatus::class.java,
            emptySet(),
            "paymentStatus"
        )

    override fun fromJson(reader: JsonReader): PaymentStatusResponse {
        val paymentStatus: PaymentStatusResponse.PaymentStatus

        reader.beginObject()

        var localParamPaymentStatus: PaymentStatusResponse.PaymentStatus? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> localParamPaymentStatus = paymentStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentStatus", "paymentStatus", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so the whole object is consumed before a missing
        // key is reported.
        paymentStatus = localParamPaymentStatus
            ?: throw Util.missingProperty("paymentStatus", "paymentStatus", reader)

        return PaymentStatusResponse(
            paymentStatus = paymentStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentStatus")
        paymentStatusAdapter.toJson(writer, value.paymentStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentStatusResponse)"
    }
}
