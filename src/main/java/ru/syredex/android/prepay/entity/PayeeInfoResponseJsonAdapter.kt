/*
 * Parses and writes PayeeInfoResponse, whose single key "payees" is read through a list adapter
 * for PayeeInfo elements. fromJson records in mask0 whether "payees" appeared. If it did, the
 * plain constructor is called. If not, a reflected constructor that applies the property's default
 * is used, and it is kept in cachedConstructor for later calls.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PayeeInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PayeeInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payees")
    /**
     * Requests List<PayeeInfo> as a parameterized type, so each element is handled by the adapter
     * Moshi has for PayeeInfo.
     */
    private val listAdapter: JsonAdapter<List<PayeeInfo>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            PayeeInfo::class.java
        ),
        emptySet(),
        "payees"
    )

    /**
     * Looked up lazily on the first response that lacks "payees". It is volatile so that a
     * constructor stored by one thread is seen by others.
     */
    @Volatile
    private var cachedConstructor: Constructor<PayeeInfoResponse>? = null

    override fun fromJson(reader: JsonReader): PayeeInfoResponse {
        var payees: List<PayeeInfo>? = null
        // -1 has every bit set, so every defaulted parameter starts out as needing its default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for the list is rejected below instead of falling back
                    // to the empty default.
                    payees = listAdapter.fromJson(reader)
                    if (payees == null) {
                        throw Util.unexpectedNull("payees", "payees", reader)
                    }
                    // Clear bit 0: "payees" was present, its default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when bit 0 was cleared, which means payees was read and
        // is non-null here.
        if (mask0 == 0xfffffffe.toInt()) {
            return PayeeInfoResponse(payees!!)
        } else {
            // Fall back to the synthetic defaults constructor for missing values
            val localConstructor: Constructor<PayeeInfoResponse>? = cachedConstructor
            val localConstructor2: Constructor<PayeeInfoResponse>
            if (localConstructor == null) {
                // The parameters are the list, an int mask in which a set bit means "use that
                // parameter's default", and a marker type.
                localConstructor2 = PayeeInfoResponse::class.java.getDeclaredConstructor(
                    MutableList::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = localConstructor2
            } else
                localConstructor2 = localConstructor
            // For example, with no "payees" key, mask0 stays -1 and bit 0 is set. This call then
            // passes null for the list, and the default replaces it with an empty list.
            return localConstructor2.newInstance(payees, mask0, null)
        }
    }

    override fun toString(): String {
        // 39 is the exact length of the result: 21 for the prefix, 17 for the type name and 1 for
        // the closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("PayeeInfoResponse").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PayeeInfoResponse?) {
        // Null is rejected, so callers must wrap this adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payees")
        listAdapter.toJson(writer, value.payees)
        writer.endObject()
    }
}
