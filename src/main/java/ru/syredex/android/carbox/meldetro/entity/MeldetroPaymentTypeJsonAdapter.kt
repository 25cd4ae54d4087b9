/*
 * Reads and writes MeldetroPaymentType as a JSON object with the keys method, recurrentId, pan,
 * discount and default, through Moshi. fromJson gathers each key into a local variable, skips
 * unknown keys, and records in a bit mask whether the defaulted isDefault parameter was supplied.
 * When it was, the primary constructor is called directly. Otherwise Kotlin's synthetic defaults
 * constructor is found by reflection, cached in constructorRef and called with the mask, so
 * isDefault takes its declared default. toJson writes the five keys in a fixed order.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MeldetroPaymentTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MeldetroPaymentType>() {
    private val options = JsonReader.Options.of(
        "method",
        "recurrentId",
        "pan",
        "discount",
        "default",
    )

    private val methodAdapter = moshi.adapter<MeldetroPaymentType.Method>(MeldetroPaymentType.Method::class.java, emptySet<Annotation>(), "method")
    /**
     * Shared by recurrentId and pan, which are both nullable, so its null result is stored without
     * a check.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "recurrentId")
    private val discountAdapter = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(), "discount")
    /**
     * Uses the boxed Boolean type so that isDefault can hold a JSON null.
     */
    private val isDefaultAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet<Annotation>(), "isDefault")

    @Volatile
    private var constructorRef: Constructor<MeldetroPaymentType>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MeldetroPaymentType)"
    }

    override fun fromJson(reader: JsonReader): MeldetroPaymentType {
        var method: MeldetroPaymentType.Method? = null
        var recurrentId: String? = null
        var pan: String? = null
        var discount: Int? = null
        var isDefault: Boolean? = null
        // Starts with all bits set, which means every defaultable parameter takes its default.
        // Bits are cleared as those parameters are read.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> method = methodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method", reader)
                1 -> recurrentId = stringAdapter.fromJson(reader)
                2 -> pan = stringAdapter.fromJson(reader)
                // discount is a required key. A JSON null fails here, and an absent key fails
                // later with missingProperty.
                3 -> discount = discountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                4 -> {
                    isDefault = isDefaultAdapter.fromJson(reader)
                    // Clears bit 4 (value 16), the position of isDefault as the fifth parameter:
                    // -1 with 16 removed is -17. This happens even when the value read is null, so
                    // an explicit "default": null still counts as supplied.
                    mask = -17
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used directly
        if (mask == -17) {
            return MeldetroPaymentType(
                method = method ?: throw Util.missingProperty("method", "method", reader),
                recurrentId = recurrentId,
                pan = pan,
                discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
                isDefault = isDefault
            )
        }

        // The parameter list mirrors the primary constructor, followed by the int mask and the
        // DefaultConstructorMarker that Kotlin appends for defaults. The constructor is looked up
        // once and reused after that.
        val constructor = constructorRef
            ?: MeldetroPaymentType::class.java.getDeclaredConstructor(
                MeldetroPaymentType.Method::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }

        // Reached only when "default" was absent, so mask is still -1 and the constructor fills in
        // isDefault's default. The trailing null fills the marker slot.
        return constructor.newInstance(
            method ?: throw Util.missingProperty("method", "method", reader),
            recurrentId,
            pan,
            discount ?: throw Util.missingProperty("discount", "discount", reader),
            isDefault,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MeldetroPaymentType?) {
        // Rejects a null value. Keys are written under their JSON names, so isDefault goes out as
        // "default".
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("method")
        methodAdapter.toJson(writer, value.method)

        writer.name("recurrentId")
        stringAdapter.toJson(writer, value.recurrentId)

        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)

        writer.name("discount")
        discountAdapter.toJson(writer, value.discount)

        writer.name("default")
        isDefaultAdapter.toJson(writer, value.isDefault)

        writer.endObject()
    }
}
