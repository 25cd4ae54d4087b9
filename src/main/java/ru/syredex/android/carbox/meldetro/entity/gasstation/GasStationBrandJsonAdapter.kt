/*
 * Converts GasStationBrand to and from a JSON object with four required keys: brand, iconUrl and
 * color as strings, and filter as a boolean that fills isShowInFilters. Reading accepts the keys
 * in any order and skips unknown ones. Writing always emits all four keys in a fixed order. One
 * string adapter serves all three string fields.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GasStationBrandJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationBrand>() {

    /**
     * The position in this list is what selectName returns, so the when branches below depend on
     * this order: brand is 0, iconUrl 1, color 2 and filter 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brand", "iconUrl", "color", "filter")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "brand")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet<Annotation>(), "isShowInFilters")

    override fun fromJson(reader: JsonReader): GasStationBrand {
        var brand: String? = null
        var iconUrl: String? = null
        var color: String? = null
        var isShowInFilters: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate key replaces the earlier value, and an explicit JSON null for
                // a string throws unexpectedNull straight away.
                0 -> brand = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brand", "brand", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                2 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                // The JSON key is filter but the property is isShowInFilters, so the error is
                // given both names to report.
                3 -> isShowInFilters = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isShowInFilters", "filter", reader)
            }
        }
        reader.endObject()
        // Absent keys are checked only after endObject. For example, an object lacking filter is
        // read in full and then throws missingProperty naming both isShowInFilters and filter.
        return GasStationBrand(
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            isShowInFilters = isShowInFilters ?: throw Util.missingProperty("isShowInFilters", "filter", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GasStationBrand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("filter")
        booleanAdapter.toJson(writer, value.isShowInFilters)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the resulting text
     * GeneratedJsonAdapter(GasStationBrand): 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("GasStationBrand")
        append(')')
    }
}
