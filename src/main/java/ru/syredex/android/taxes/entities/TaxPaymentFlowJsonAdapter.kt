/*
 * Reads and writes TaxPaymentFlow as a JSON object with a single "name" key. fromJson decodes that
 * key through the Name adapter obtained from moshi, rejects an explicit null, and clears bit 0 of
 * mask0 when the key is present. When the key was present, it calls the constructor directly. When
 * it was absent, a cached reflected constructor builds the object so that name takes its default.
 * toJson always writes the key.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaxPaymentFlowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxPaymentFlow>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    /**
     * Which Name adapter runs depends on what moshi returns for TaxPaymentFlow.Name.
     */
    private val nameAdapter: JsonAdapter<TaxPaymentFlow.Name> =
        moshi.adapter(TaxPaymentFlow.Name::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<TaxPaymentFlow>? = null

    override fun fromJson(reader: JsonReader): TaxPaymentFlow {
        var name: TaxPaymentFlow.Name? = null
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default, because
                    // name is non-nullable.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {"name":"partial"}, mask0 becomes 0xfffffffe and this direct branch runs. For {},
        // mask0 stays -1, and the reflected path runs with bit 0 set, so name defaults to MAIN.
        if (mask0 == 0xfffffffe.toInt()) {
            return TaxPaymentFlow(
                name = name as TaxPaymentFlow.Name,
            )
        } else {
            // The Int mask and the marker parameter select the defaults constructor. The result is
            // stored in constructorRef for reuse.
            val localConstructor: Constructor<TaxPaymentFlow> = this.constructorRef ?: TaxPaymentFlow::class.java.getDeclaredConstructor(TaxPaymentFlow.Name::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxPaymentFlow?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxPaymentFlow)"
}
