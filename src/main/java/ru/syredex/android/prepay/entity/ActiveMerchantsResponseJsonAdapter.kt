/*
 * Converts ActiveMerchantsResponse to and from JSON, handing each list to a list adapter obtained
 * from Moshi. fromJson records in a bit mask which of the two fields arrived. If both arrived, the
 * primary constructor is called directly. Otherwise a defaults-aware constructor is found by
 * reflection, cached, and told through the mask which parameters take their empty-list defaults.
 * Unknown names are skipped, and an explicit JSON null for either list throws.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActiveMerchantsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ActiveMerchantsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activeMerchants",
        "cardAuthMethods")

    private val merchantsAdapter: JsonAdapter<List<ActiveMerchantsResponse.Merchant>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ActiveMerchantsResponse.Merchant::class.java), emptySet(), "activeMerchants")

    private val cardAuthMethodsAdapter:
            JsonAdapter<List<ActiveMerchantsResponse.CardAuthMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ActiveMerchantsResponse.CardAuthMethod::class.java), emptySet(), "cardAuthMethods")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; a race only means
     * it is looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveMerchantsResponse>? = null

    override fun fromJson(reader: JsonReader): ActiveMerchantsResponse {
        var merchants: List<ActiveMerchantsResponse.Merchant>? = null
        var cardAuthMethods: List<ActiveMerchantsResponse.CardAuthMethod>? = null
        // All bits set means every parameter still uses its default. Bit 0 stands for
        // activeMerchants and bit 1 for cardAuthMethods; a repeated name keeps the last value
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    merchants = merchantsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("activeMerchants", "activeMerchants", reader)
                    // Clears bit 0, so for example -1 (0xffffffff) becomes 0xfffffffe.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    cardAuthMethods = cardAuthMethodsAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("cardAuthMethods", "cardAuthMethods", reader)

                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0 and 1 are both cleared, meaning both lists were read, so the
        // casts below never see null.
        if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ActiveMerchantsResponse(
                activeMerchants = merchants as List<ActiveMerchantsResponse.Merchant>,
                cardAuthMethods = cardAuthMethods as List<ActiveMerchantsResponse.CardAuthMethod>)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<ActiveMerchantsResponse>? = constructorRef
            if (localConstructor == null) {
                localConstructor = ActiveMerchantsResponse::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which parameters to take from their defaults. For
            // example, if only activeMerchants was read the mask is 0xfffffffd, so cardAuthMethods
            // becomes an empty list and the null passed for it is ignored.
            return localConstructor.newInstance(merchants, cardAuthMethods, mask0, null)
        }
    }

    /**
     * Always writes both names, even when a list is empty.
     */
    override fun toJson(writer: JsonWriter, value_: ActiveMerchantsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeMerchants")
        merchantsAdapter.toJson(writer, value_.activeMerchants)
        writer.name("cardAuthMethods")
        cardAuthMethodsAdapter.toJson(writer, value_.cardAuthMethods)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ActiveMerchantsResponse").append(')')
    }
}
