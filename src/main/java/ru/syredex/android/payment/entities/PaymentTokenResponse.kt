/*
 * Models a token reply in which the token sits inside a nested "response" object and "status"
 * carries a code and a message. The Token qualifier links the token field to TokenAdapter.
 * TokenAdapter unwraps the nested object when reading, but its toJson returns the string
 * unchanged.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = true)
data class PaymentTokenResponse(
    @Json(name = "response")
    @Token
    val token: String = "",
    @Json(name = "status")
    val status: Status = Status()
) {

    /**
     * Defaults of -1 and an empty message apply when the status object lacks those keys.
     */
    @JsonClass(generateAdapter = true)
    class Status(
        @Json(name = "code")
        val code: Int = -1,
        @Json(name = "message")
        val message: String = ""
    )

    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Token

    class TokenAdapter {

        @FromJson
        @Token
        fun fromJson(reader: JsonReader): String {
            reader.beginObject()

            var token = ""

            while (reader.hasNext()) {
                when {
                    // Only the "token" key is kept and all other keys are skipped; an object
                    // without it yields an empty string, and a repeated key keeps the last value.
                    reader.nextName() == "token" -> token = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            return token
        }

        /**
         * Returning the bare string means a written token is a plain JSON string rather than the
         * nested object that fromJson expects.
         */
        @ToJson
        fun toJson(@Token value: String): String = value
    }
}
