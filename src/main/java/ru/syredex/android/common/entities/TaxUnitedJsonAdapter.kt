/*
 * Turns JSON objects into TaxUnited and back through Moshi, using one delegate adapter per
 * property type built once from the Moshi instance. fromJson reads keys in any order into local
 * variables and records in resultMask which defaulted constructor properties were seen. It then
 * builds the object either through the primary constructor or through Kotlin's synthetic defaults
 * constructor, found by reflection and cached. The body properties docName and
 * minPartialPaymentAmount are assigned after construction, and toJson writes all nine keys in a
 * fixed order.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.syredex.android.taxes.entities.TaxDetailShort
import ru.syredex.android.taxes.entities.TaxPayInfo

class TaxUnitedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxUnited>() {

    /**
     * The order here fixes the indexes matched by the when branches in fromJson, because
     * selectName returns the position of a matched name or -1. Reordering this list would shift
     * every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "description",
            "document",
            "amount",
            "amountUpcoming",
            "history",
            "details",
            "docName",
            "minPartialPaymentAmount"
        )

    /**
     * Reused for amount, so both longs go through the same adapter.
     */
    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * Reused for docName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val documentAdapter: JsonAdapter<Tax.Document> =
        moshi.adapter(Tax.Document::class.java, emptySet(), "document")

    /**
     * Reused for minPartialPaymentAmount. javaObjectType asks for the boxed Long, so a JSON null
     * decodes to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amountUpcoming")

    private val historyAdapter: JsonAdapter<List<TaxPayInfo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaxPayInfo::class.java),
            emptySet(),
            "history"
        )

    private val detailsAdapter: JsonAdapter<List<TaxDetailShort>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaxDetailShort::class.java),
            emptySet(),
            "details"
        )

    @Volatile
    private var constructorRef: Constructor<TaxUnited>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TaxUnited)"

    override fun fromJson(reader: JsonReader): TaxUnited =
        reader.run {
            // id and amount start at 0 rather than null because on the reflective path a primitive
            // long parameter cannot receive null. When the key is absent, its set mask bit makes
            // the constructor use its own default instead.
            var idValue: Long? = 0L
            var descriptionValue: String? = null
            var documentValue: Tax.Document? = null
            var amountValue: Long? = 0L
            var amountUpcomingValue: Long? = null
            var historyValue: List<TaxPayInfo>? = null
            var detailsValue: List<TaxDetailShort>? = null
            var docNameValue: String? = null
            var minPartialPaymentAmountValue: Long? = null
            // Records that the key was present, because an explicit JSON null and an absent key
            // both leave minPartialPaymentAmountValue null.
            var minPartialPaymentAmountSet = false
            // Each property that has a default value clears its bit once read.
            var resultMask = -1

            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A JSON null for id throws instead of falling back to the default of 0.
                        idValue = idAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id", this)
                        resultMask = resultMask and 1.inv()
                    }

                    1 -> {
                        descriptionValue =
                            stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "description",
                                "description",
                                this
                            )
                        resultMask = resultMask and 2.inv()
                    }

                    2 -> {
                        documentValue =
                            documentAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                                "document",
                                "document",
                                this
                            )
                        resultMask = resultMask and 4.inv()
                    }

                    3 -> {
                        amountValue = idAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "amount",
                            "amount",
                            this
                        )
                        resultMask = resultMask and 8.inv()
                    }

                    4 -> {
                        // amountUpcoming accepts null and clears no bit, so an absent key and an
                        // explicit null both give null.
                        amountUpcomingValue = nullableLongAdapter.fromJson(this)
                    }

                    5 -> {
                        historyValue = historyAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "history",
                            "history",
                            this
                        )
                        resultMask = resultMask and 0x20.inv()
                    }

                    6 -> {
                        detailsValue = detailsAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "details",
                            "details",
                            this
                        )
                        resultMask = resultMask and 0x40.inv()
                    }

                    7 -> {
                        // When present, docName must be a string, and a null throws just as for
                        // description.
                        docNameValue = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "docName",
                            "docName",
                            this
                        )
                    }

                    8 -> {
                        minPartialPaymentAmountValue = nullableLongAdapter.fromJson(this)
                        minPartialPaymentAmountSet = true
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // -112: every property that has a default value was present.
            (if (resultMask == -112) {
                // Clearing 1+2+4+8+0x20+0x40 = 111 from -1 gives -112. On this path each cast
                // holds because every cleared bit means its variable was assigned a non-null
                // value.
                @Suppress("UNCHECKED_CAST")
                TaxUnited(
                    id = idValue as Long,
                    description = descriptionValue as String,
                    document = documentValue as Tax.Document,
                    amount = amountValue as Long,
                    amountUpcoming = amountUpcomingValue,
                    history = historyValue as List<ru.syredex.android.taxes.entities.TaxPayInfo>,
                    details = detailsValue as List<ru.syredex.android.taxes.entities.TaxDetailShort>
                )
            } else {
                // Example: JSON without "history" leaves resultMask at -1 and ~79 = -80, so bit
                // 0x20 is still set and this branch runs. The synthetic constructor then
                // substitutes emptyList() for the null historyValue. The parameter types must
                // match the primary constructor followed by the Int mask and the marker.
                val localConstructor: Constructor<TaxUnited> =
                    constructorRef ?: TaxUnited::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Tax.Document::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaObjectType,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
                // Argument order mirrors the getDeclaredConstructor types: the seven properties,
                // then resultMask, then null for the marker.
                localConstructor.newInstance(
                    idValue,
                    descriptionValue,
                    documentValue,
                    amountValue,
                    amountUpcomingValue,
                    historyValue,
                    detailsValue,
                    resultMask,
                    null
                )
            }).apply {
                // stringAdapter never returns null at this point, so docNameValue is null only
                // when the key was absent, which keeps the "" initializer.
                docName = docNameValue ?: docName
                if (minPartialPaymentAmountSet) {
                    minPartialPaymentAmount = minPartialPaymentAmountValue
                }
            }
        }

    override fun toJson(writer: JsonWriter, value: TaxUnited?) {
        if (value == null) {
            // Only a null TaxUnited itself is rejected. Wrapping the adapter with nullSafe() lets
            // callers write JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // The two body properties are written as well, so fromJson can restore them from this
            // output.
            beginObject()
            name("id")
            idAdapter.toJson(this, value.id)
            name("description")
            stringAdapter.toJson(this, value.description)
            name("document")
            documentAdapter.toJson(this, value.document)
            name("amount")
            idAdapter.toJson(this, value.amount)
            name("amountUpcoming")
            nullableLongAdapter.toJson(this, value.amountUpcoming)
            name("history")
            historyAdapter.toJson(this, value.history)
            name("details")
            detailsAdapter.toJson(this, value.details)
            name("docName")
            stringAdapter.toJson(this, value.docName)
            name("minPartialPaymentAmount")
            nullableLongAdapter.toJson(this, value.minPartialPaymentAmount)
            endObject()
        }
    }
}
