/*
 * Models a payment status reply whose single field is an enum. PaymentStatusAdapter is a Moshi
 * @FromJson adapter that reads that enum from an integer code.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader

@JsonClass(generateAdapter = true)
data class PaymentStatusResponse(
    @Json(name = "paymentStatus")
    val paymentStatus: PaymentStatus
) {

    enum class PaymentStatus {

        ERROR, SUCCESS, PRE_SUCCESS
    }

    class PaymentStatusAdapter {

        @FromJson
        fun fromJson(reader: JsonReader): PaymentStatus {
            // A JSON null maps to ERROR instead of failing.
            if (reader.peek() == JsonReader.Token.NULL) {
                // Consume the null so the enclosing object can be read further
                reader.nextNull<Any>()
                return PaymentStatus.ERROR
            }
            // 0 gives SUCCESS, any positive code such as 3 gives PRE_SUCCESS, and negatives give
            // ERROR; a token that is not a number makes nextInt throw.
            val code = reader.nextInt()
            return when {
                code >= 0 -> {
                    if (code > 0) {
                        PaymentStatus.PRE_SUCCESS
                    } else {
                        PaymentStatus.SUCCESS
                    }
                }

                else -> PaymentStatus.ERROR
            }
        }
    }
}
