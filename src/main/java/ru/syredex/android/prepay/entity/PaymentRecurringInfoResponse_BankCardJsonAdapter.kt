/*
 * Converts PaymentRecurringInfoResponse.BankCard to and from a JSON object with four string keys,
 * sharing one String adapter for all of them. fromJson throws on a JSON null for any key and
 * tracks in a bit mask which of transaction_id, card and bank_name appeared; payment_system must
 * be present in every case. When all three masked keys appear, fromJson calls the plain
 * constructor. Otherwise it passes the mask to a default-argument constructor that is looked up
 * once by reflection and cached in constructorRef. toJson writes all four keys in a fixed order.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRecurringInfoResponse_BankCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRecurringInfoResponse.BankCard>() {

    private val options: JsonReader.Options = JsonReader.Options.of("transaction_id", "card", "payment_system", "bank_name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "transactionId")

    /**
     * Set by whichever call first finds it null; concurrent first calls may each do the lookup and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentRecurringInfoResponse.BankCard>? = null

    override fun fromJson(reader: JsonReader): PaymentRecurringInfoResponse.BankCard? {
        // Each bit cleared marks a defaulted property that was present in the JSON
        var i = -1
        var transactionId: String? = null
        var card: String? = null
        var paymentSystem: String? = null
        var bankName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    transactionId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("transactionId", "transaction_id", reader)
                    i = i and 1.inv()
                }
                1 -> {
                    card = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("card", "card", reader)
                    i = i and 2.inv()
                }
                // This branch clears no bit; instead, missingProperty checks payment_system for
                // absence below, in both branches of the return.
                2 -> {
                    paymentSystem = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentSystem", "payment_system", reader)
                }
                3 -> {
                    bankName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bankName", "bank_name", reader)
                    i = i and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -12 is -1 with bits 1, 2 and 8 cleared (-1 - 1 - 2 - 8), meaning transaction_id, card
        // and bank_name all appeared, which is also what makes the !! operators below hold. If
        // only bank_name were missing, i would be -4, the else branch would run, and the
        // constructor would supply the defaults for the bits still set.
        return if (i == -12) {
            PaymentRecurringInfoResponse.BankCard(
                transactionId!!,
                card!!,
                paymentSystem ?: throw Util.missingProperty("paymentSystem", "payment_system", reader),
                bankName!!
            )
        } else {
            val localConstructor = constructorRef ?:
                PaymentRecurringInfoResponse.BankCard::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }

            localConstructor.newInstance(transactionId, card, paymentSystem ?: throw Util.missingProperty("paymentSystem", "payment_system", reader), bankName, i, null)
        }
    }

    override fun toJson(writer: JsonWriter, card: PaymentRecurringInfoResponse.BankCard?) {
        if (card == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transaction_id")
        stringAdapter.toJson(writer, card.transactionId)
        writer.name("card")
        stringAdapter.toJson(writer, card.card)
        writer.name("payment_system")
        stringAdapter.toJson(writer, card.paymentSystem)
        writer.name("bank_name")
        stringAdapter.toJson(writer, card.bankName)
        writer.endObject()
    }

    override fun toString() = StringBuilder(59)
            .append("GeneratedJsonAdapter(")
            .append("PaymentRecurringInfoResponse.BankCard")
            .append(')')
            .toString()
}
