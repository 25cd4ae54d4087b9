/*
 * Converts Filter to and from a JSON object with the keys "brands" and "typesOfFuel", handing each
 * list to an adapter taken from the given Moshi instance. While reading, a bit mask records which
 * keys appeared. When both appear, the primary constructor is called directly. Otherwise the
 * Kotlin defaults constructor is looked up by reflection, cached, and given the mask so that
 * absent keys get empty lists.
 */
package ru.syredex.android.carbox.meldetro.entity.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationFuel
import java.lang.reflect.Constructor

class FilterJsonAdapter(moshi: Moshi): JsonAdapter<Filter>() {
    /**
     * The order here fixes the indexes that selectName returns: 0 for brands and 1 for
     * typesOfFuel, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brands", "typesOfFuel")

    private val brandsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet<Annotation>(), "brands")

    private val typesOfFuelAdapter: JsonAdapter<List<GasStationFuel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            GasStationFuel::class.java), emptySet<Annotation>(), "typesOfFuel")

    @Volatile
    private var constructorRef_filter: Constructor<Filter>? = null

    override fun fromJson(reader: JsonReader): Filter? {
        reader.beginObject()
        var brands: List<String>? = null
        var typesOfFuel: List<GasStationFuel>? = null
        // All bits start set. Reading brands clears bit 0 and reading typesOfFuel clears bit 1; a
        // bit still set tells the defaults constructor to use that parameter's default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default
                    // empty list.
                    brands = brandsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands",
                            "brands", reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    typesOfFuel = typesOfFuelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typesOfFuel",
                            "typesOfFuel", reader)
                    mask = mask and (2.inv())
                }
            }
        }
        reader.endObject()
        // Both properties present: call the primary constructor, otherwise fall back to the defaults constructor
        return if (mask == 0xfffffffc.toInt()) {
            // Both bits cleared turns -1 into 0xfffffffc, so both locals are set and the non-null
            // assertions hold.
            Filter(brands!!, typesOfFuel!!)
        } else {
            // For example, with only "brands" present the mask is 0xfffffffe; bit 1 is still set,
            // so typesOfFuel becomes emptyList().
            val localConstructor: Constructor<Filter> = constructorRef_filter ?:
            Filter::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef_filter = it }
            localConstructor.newInstance(brands, typesOfFuel, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Filter?) {
        // A null Filter cannot be written as-is; callers must wrap the adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, even when a list is empty.
        writer.name("brands")
        brandsAdapter.toJson(writer, value_.brands)
        writer.name("typesOfFuel")
        typesOfFuelAdapter.toJson(writer, value_.typesOfFuel)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(28).apply { append("GeneratedJsonAdapter(").append("Filter").append(')')
        }.toString()
    }
}
