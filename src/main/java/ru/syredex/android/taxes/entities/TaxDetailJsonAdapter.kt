/*
 * Reads and writes TaxDetail JSON objects, matching keys by their position in options and skipping
 * unknown keys. title and value are required: a missing key throws missingProperty, and an
 * explicit null throws unexpectedNull. icon and type may be absent, and a bitmask tracks which of
 * them were present so that their constructor defaults apply only to the missing ones. toJson
 * writes all four keys in a fixed order.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("unused")
class TaxDetailJsonAdapter(moshi: Moshi) : JsonAdapter<TaxDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value", "icon", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    private val typeAdapter: JsonAdapter<TaxDetail.Type> =
        moshi.adapter<TaxDetail.Type>(TaxDetail.Type::class.java, emptySet(), "type")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TaxDetail").append(')')
    }

    /**
     * Filled lazily with the synthetic default-arguments constructor found by reflection; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TaxDetail>? = null

    override fun fromJson(reader: JsonReader): TaxDetail {
        var title: String? = null
        var value_: String? = null
        var icon: String? = null
        var type: TaxDetail.Type? = null
        // A cleared bit marks a defaulted parameter that was read from JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "value__",
                    "value",
                    reader
                )

                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, which belongs to the icon parameter, so -1 becomes -5; an
                    // explicit JSON null still counts as read and yields a null icon.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    // Clears bit 3, which belongs to type, so after both keys -1 & ~4 & ~8 gives
                    // -13.
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both "icon" and "type" were read, so no defaults are needed.
        if (mask == -13) {
            // The cast holds because a mask of -13 means type was read, and a null value there
            // would already have thrown.
            return TaxDetail(
                title ?: throw missingProperty("title", "title", reader),
                value_ ?: throw missingProperty("value__", "value", reader),
                icon,
                type as TaxDetail.Type
            )
        } else {
            // With only icon present the mask is -5, so bit 3 stays set and the constructor
            // applies the default Type.MAIN; bits 0 and 1 for title and value also stay set, but
            // those parameters have no defaults to apply.
            val localConstructor: Constructor<TaxDetail> = this.constructorRef
                ?: TaxDetail::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    TaxDetail.Type::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The trailing null fills the default-constructor marker parameter.
            return localConstructor.newInstance(
                title ?: throw missingProperty("title", "title", reader),
                value_ ?: throw missingProperty("value__", "value", reader),
                icon,
                type,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxDetail?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
