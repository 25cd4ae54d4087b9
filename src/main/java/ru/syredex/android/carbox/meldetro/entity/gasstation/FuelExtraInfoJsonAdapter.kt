/*
 * Converts FuelExtraInfo to and from a JSON object with five required keys. The key "descr" stands
 * for the description property. fromJson collects the keys in any order into nullable locals and
 * builds the object after endObject. writeInfo emits the keys in a fixed order. All four text
 * fields share one String adapter, and price uses one Long adapter.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FuelExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FuelExtraInfo>() {
    /**
     * The index of each name here is the branch number below: 0 id, 1 name, 2 typeName, 3 descr, 4
     * price. Any change to this list must keep the when branches in step.
     */
    private val options = JsonReader.Options.of("id", "name", "typeName", "descr", "price")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "price")

    override fun toString() = "GeneratedJsonAdapter(FuelExtraInfo)"

    override fun toJson(writer: JsonWriter, value: FuelExtraInfo?) = writeInfo(writer, value)

    override fun fromJson(reader: JsonReader): FuelExtraInfo {
        var id: String? = null
        var name: String? = null
        var typeName: String? = null
        var description: String? = null
        var price: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> typeName =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeName", "typeName", reader)
                // The error names the Kotlin property "description" and the JSON key "descr", so
                // messages point to both the model and the payload.
                3 ->
                    description =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "descr", reader)
                4 -> price = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each absent key throws missingProperty naming that property. No field has a default, so
        // every one of the five keys is required.
        return FuelExtraInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            typeName = typeName ?: throw Util.missingProperty("typeName", "typeName", reader),
            description = description ?: throw Util.missingProperty("description", "descr", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    fun writeInfo(writer: JsonWriter, info: FuelExtraInfo?) {
        // A null value is refused here. Nullable values need the nullSafe() wrapper.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, info.id)

        writer.name("name")
        stringAdapter.toJson(writer, info.name)

        writer.name("typeName")
        stringAdapter.toJson(writer, info.typeName)

        writer.name("descr")
        stringAdapter.toJson(writer, info.description)

        writer.name("price")
        longAdapter.toJson(writer, info.price)
        writer.endObject()
    }
}
