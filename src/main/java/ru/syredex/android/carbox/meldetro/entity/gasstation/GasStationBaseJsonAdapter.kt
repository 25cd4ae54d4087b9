/*
 * Converts GasStationBase to and from a JSON object. The fuels array and the location object are
 * handed to adapters that Moshi supplies for those types. fromJson accepts the keys in any order
 * and checks for nulls as each value arrives. It checks for missing keys only after the closing
 * brace. writeBase writes the five keys in a fixed order. It passes the nested values to the same
 * adapters, so reading and writing always use the same representation.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GasStationBaseJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationBase>() {
    private val options = JsonReader.Options.of("id", "name", "brand", "fuels", "location")
    /**
     * Unlike the fuel adapters, where id is a String, the station id here is read and written as a
     * Long.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "name")
    /**
     * A parameterized List<FuelBaseInfo> type lets Moshi pick the element adapter for each entry
     * of the "fuels" array.
     */
    private val fuelsAdapter = moshi.adapter<List<FuelBaseInfo>>(
        Types.newParameterizedType(
            List::class.java,
            FuelBaseInfo::class.java
        ), emptySet<Annotation>(), "fuels"
    )
    private val locationAdapter = moshi.adapter<Location>(Location::class.java, emptySet<Annotation>(), "location")

    override fun toString() = "GeneratedJsonAdapter(GasStationBase)"

    override fun toJson(writer: JsonWriter, value: GasStationBase?) = writeBase(writer, value)

    override fun fromJson(reader: JsonReader): GasStationBase {
        var id: Long? = null
        var name: String? = null
        var brand: String? = null
        var fuels: List<FuelBaseInfo>? = null
        var location: Location? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand", reader)
                // An empty JSON array is accepted and gives an empty list. Only an explicit null
                // throws.
                3 -> fuels = fuelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuels", "fuels", reader)
                4 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value discards a whole unknown subtree, whether it is an object
                    // or an array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any of the five keys that never appeared throws missingProperty, so a station without a
        // location or fuels is rejected.
        return GasStationBase(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            fuels = fuels ?: throw Util.missingProperty("fuels", "fuels", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader)
        )
    }

    fun writeBase(writer: JsonWriter, base: GasStationBase?) {
        // A null station is refused. Wrap this adapter with nullSafe() to allow null values.
        if (base == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, base.id)

        writer.name("name")
        stringAdapter.toJson(writer, base.name)

        writer.name("brand")
        stringAdapter.toJson(writer, base.brand)

        writer.name("fuels")
        fuelsAdapter.toJson(writer, base.fuels)

        writer.name("location")
        locationAdapter.toJson(writer, base.location)

        writer.endObject()
    }
}
