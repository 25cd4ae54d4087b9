/*
 * Reads and writes AmountInfo as JSON and lets any of its four members be absent so the class
 * defaults apply. fromJson records which members arrived in a bit mask. When all four arrived, it
 * calls the normal constructor. Otherwise it looks up the defaults constructor once, caches it and
 * calls it with that mask. A member given as JSON null raises an error, and toJson always writes
 * all four members.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AmountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AmountInfo?>() {

    override fun fromJson(reader: JsonReader): AmountInfo {
        // Starts with every bit set; bits 0 to 3 stand for id, amount, amountToPay and
        // discountAmount, and each bit is cleared when its member is read.
        var localMask = -1

        // The zero starting values only fill argument slots; for an absent member the still-set
        // mask bit makes the constructor use the declared default instead.
        var id: Long? = 0L
        var amount: Long? = id
        var amountToPay: Long? = amount
        var discountAmount: Long? = amountToPay

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    localMask = localMask and (1.inv())
                }
                1 -> {
                    amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount",
                        reader
                    )
                    localMask = localMask and (2.inv())
                }
                2 -> {
                    amountToPay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amountToPay",
                        "amountToPay",
                        reader
                    )
                    localMask = localMask and (4.inv())
                }
                3 -> {
                    discountAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discountAmount",
                        "discountAmount",
                        reader
                    )
                    localMask = localMask and (8.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue() // Unknown value; skip it.
                }
            }
        }
        reader.endObject()
        if (localMask == -16) { // All four properties were present; no defaults needed
            return AmountInfo(
                id!!,
                amount!!,
                amountToPay!!,
                discountAmount!!
            )
        }
        // The constructor lookup is cached in the volatile constructorRef; two threads may both
        // look it up at first, and each stores an equal result.
        var localConstructor = constructorRef

        if (localConstructor === null) {
            // Kotlin's defaults constructor takes the four values, then an Int mask whose set bits
            // select defaults, then a marker argument, which is passed as null below. For example,
            // a JSON object with only id and amount gives -1 and not 1 and not 2 = -4, so bits 2
            // and 3 stay set and amountToPay and discountAmount take their defaults.
            val result =
                AmountInfo::class.java.getDeclaredConstructor(
                    Long::class.java,
                    Long::class.java,
                    Long::class.java,
                    Long::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            constructorRef = result
            localConstructor = result
        }
        return localConstructor.newInstance(
            id!!,
            amount!!,
            amountToPay!!,
            discountAmount!!,
            localMask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, info: AmountInfo?) {
        info ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, info.id)
        writer.name("amount")
        longAdapter.toJson(writer, info.amount)
        writer.name("amountToPay")
        longAdapter.toJson(writer, info.amountToPay)
        writer.name("discountAmount")
        longAdapter.toJson(writer, info.discountAmount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AmountInfo" + ')'
    }

    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<AmountInfo>? = null
    /**
     * Index order here must match both the when branches and the mask bits in fromJson.
     */
    private val options = JsonReader.Options.of("id", "amount", "amountToPay", "discountAmount")
}
