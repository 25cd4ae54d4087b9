/*
 * Reads a JSON object with name and ids into GasStationFuel and writes it back with the same two
 * keys. Keys are matched through options and the values are held in nullable locals during one
 * pass. The object is built only after endObject, so both keys must be present and non-null, and
 * other keys are skipped.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GasStationFuelJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationFuel>() {
    /**
     * selectName maps name to 0 and ids to 1, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "ids")

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val idsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ),
            emptySet(),
            "ids"
        )

    override fun fromJson(reader: JsonReader): GasStationFuel {
        // Null means the key has not been seen yet; if ids appears twice, the second list wins.
        var name: String? = null
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
                1 -> ids = idsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ids",
                    "ids",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested value, so an unknown key holding an object
                    // or an array is dropped in one call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing name is reported before a missing ids, since the arguments are evaluated in
        // order.
        return GasStationFuel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GasStationFuel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    /**
     * The 36 is a capacity hint: 21 characters for "GeneratedJsonAdapter(", 14 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("GasStationFuel")
        append(')')
    }
}
