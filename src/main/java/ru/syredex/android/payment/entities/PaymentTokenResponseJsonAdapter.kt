/*
 * Converts PaymentTokenResponse to and from an object with "response" and "status" keys. The
 * response value is parsed by the adapter Moshi resolves for Token-qualified strings, and status
 * by the Status adapter. Each key that is read clears a bit in mask. With both keys present the
 * primary constructor runs. Otherwise the cached synthetic constructor receives the mask and
 * substitutes the Kotlin defaults, while unknown keys are skipped and an explicit null for either
 * key throws.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Содержит настройки парсера данных для [PaymentTokenResponse].
 */
class PaymentTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentTokenResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "response",
        "status"
    )

    /**
     * The Token qualifier in the annotation set makes Moshi return the adapter registered for
     * qualified Strings instead of the plain String adapter.
     */
    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(PaymentTokenResponse.Token()),
        "token"
    )

    private val statusAdapter: JsonAdapter<PaymentTokenResponse.Status> = moshi.adapter(
        PaymentTokenResponse.Status::class.java,
        emptySet(),
        "status"
    )

    // Constructor taking the default-value mask, resolved on first use
    @Volatile
    private var constructorRef: Constructor<PaymentTokenResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentTokenResponse {
        reader.beginObject()

        var localParamToken: String? = null
        var localParamStatus: PaymentTokenResponse.Status? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localParamToken = tokenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "response", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    localParamStatus = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both low bits were cleared, and the !! assertions hold because a bit is cleared
        // only after a non-null value is stored.
        if (mask == -4) {
            return PaymentTokenResponse(
                token = localParamToken!!,
                status = localParamStatus!!
            )
        }

        // If only status arrived, mask is -3; bit 1 stays set, so the constructor found here
        // replaces the null token with its empty default.
        val localConstructor: Constructor<PaymentTokenResponse> = this.constructorRef
            ?: PaymentTokenResponse::class.java.getDeclaredConstructor(
                String::class.java,
                PaymentTokenResponse.Status::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Nulls passed for missing fields are ignored because their mask bits select defaults, and
        // the final null fills the marker parameter.
        return localConstructor.newInstance(localParamToken, localParamStatus, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentTokenResponse?) {
        // Null input throws; nullable values must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("response")
        tokenAdapter.toJson(writer, value.token)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentTokenResponse)"
    }
}
