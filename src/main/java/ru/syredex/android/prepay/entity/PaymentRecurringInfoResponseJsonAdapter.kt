/*
 * Converts PaymentRecurringInfoResponse to and from a JSON object whose only known key is "cards",
 * reading the list through a Moshi adapter for a list of BankCard that is built once per adapter
 * instance. fromJson records in a bit mask whether "cards" appeared. If it did, fromJson calls the
 * one-argument constructor; if not, it calls a default-argument constructor found by reflection
 * and cached in constructorRef. toJson writes the same single key back.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRecurringInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRecurringInfoResponse>() {

    /**
     * selectName returns the index of the matched name in this list, so the numbers of the when
     * branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cards")

    private val cardsAdapter: JsonAdapter<List<PaymentRecurringInfoResponse.BankCard>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentRecurringInfoResponse.BankCard::class.java
            ), emptySet(), "cards")

    @Volatile
    private var constructorRef: Constructor<PaymentRecurringInfoResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentRecurringInfoResponse {
        // Each bit cleared marks a defaulted property that was present in the JSON
        var i = -1
        var cards: List<PaymentRecurringInfoResponse.BankCard>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cards = cardsAdapter.fromJson(reader)
                    // The bit is cleared whatever cardsAdapter returns, null included, so an
                    // explicit "cards": null reaches the constructor as null rather than as the
                    // default.
                    i = i and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 is -1 with bit 0 cleared, meaning "cards" was present, so the plain constructor is
        // used. Otherwise i stays -1 and the default-argument constructor fills cards from its
        // default.
        return if (i == -2) {
            PaymentRecurringInfoResponse(cards)
        } else {
            val localConstructor = constructorRef ?:
            PaymentRecurringInfoResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }

            localConstructor.newInstance(cards, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: PaymentRecurringInfoResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, response.cards)
        writer.endObject()
    }

    override fun toString() = StringBuilder(50)
            .append("GeneratedJsonAdapter(")
            .append("PaymentRecurringInfoResponse")
            .append(')')
            .toString()
}
