/*
 * AutoPaymentJsonAdapter converts AutoPayment to and from JSON in the form of a Moshi-generated
 * adapter. Nested values and enums are delegated to adapters obtained from the Moshi instance.
 * Writing always emits all five keys in a fixed order. Reading accepts keys in any order and
 * ignores unknown ones. id, status, sts and conditions must be present and non-null, while card is
 * optional. When card is absent, the object is built through Kotlin's default-argument
 * constructor, found once by reflection and cached, so the declared default applies.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPayment>() {
    /**
     * selectName returns a key's position in this list, so the indexes 0 to 4 in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "sts", "conditions",
    "card")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val statusAdapter: JsonAdapter<AutoPayment.Status> = moshi.adapter(AutoPayment.Status::class.java,
    emptySet(), "status")

    private val stsInfoAdapter: JsonAdapter<AutoPayment.StsInfo> =
        moshi.adapter(AutoPayment.StsInfo::class.java, emptySet(), "stsInfo")

    private val conditionsAdapter: JsonAdapter<AutoPayment.Conditions> =
        moshi.adapter(AutoPayment.Conditions::class.java, emptySet(), "conditions")

    private val cardAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "card")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AutoPayment").append(')') }

    /**
     * The reflective lookup happens at most once per thread race. Concurrent callers may both look
     * it up, but they store the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<AutoPayment>? = null

    override fun toJson(writer: JsonWriter, value: AutoPayment?) {
        // A null AutoPayment cannot be written directly. Callers wanting JSON null must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("sts")
        stsInfoAdapter.toJson(writer, value.stsInfo)
        writer.name("conditions")
        conditionsAdapter.toJson(writer, value.conditions)
        writer.name("card")
        cardAdapter.toJson(writer, value.card)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AutoPayment {
        var id: Long? = null
        var status: AutoPayment.Status? = null
        var stsInfo: AutoPayment.StsInfo? = null
        var conditions: AutoPayment.Conditions? = null
        var card: String? = null
        // Bit 4 cleared means "card" was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails immediately, naming both the
                // Kotlin property and the JSON key.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
                1 -> status = statusAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("status",
                "status", reader)
                2 -> stsInfo = stsInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stsInfo",
                "sts", reader)
                3 -> conditions = conditionsAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("conditions", "conditions", reader)
                4 -> {
                    // An explicit "card": null still counts as present. The bit is cleared, so the
                    // result keeps null rather than the default.
                    card = cardAdapter.fromJson(reader)
                    // -1 with bit 4 cleared is -17, which equals (1 shl 4).inv().
                    mask = mask and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key is skipped together with its value, so extra server fields
                    // do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equality holds only when a card key was seen. Required fields are then checked and
        // the primary constructor is called directly.
        if (mask == (1 shl 4).inv()) {
            return AutoPayment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                stsInfo = stsInfo ?: throw Util.missingProperty("stsInfo", "sts", reader),
                conditions = conditions ?: throw Util.missingProperty("conditions", "conditions", reader),
                card = card
            )
        }
        // Missing "card": go through the synthetic constructor so the default value is applied
        val constructor: Constructor<AutoPayment> = constructorCache
            ?: AutoPayment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                AutoPayment.Status::class.java, AutoPayment.StsInfo::class.java,
                AutoPayment.Conditions::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
        // Here mask is still -1, so bit 4 is set and the synthetic constructor replaces the passed
        // null card with the default "". The trailing null fills the DefaultConstructorMarker
        // slot.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            stsInfo ?: throw Util.missingProperty("stsInfo", "sts", reader),
            conditions ?: throw Util.missingProperty("conditions", "conditions", reader),
            card,
            mask,
            null
        )
    }
}
