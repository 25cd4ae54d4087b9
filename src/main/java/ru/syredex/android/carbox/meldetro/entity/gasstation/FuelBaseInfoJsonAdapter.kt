/*
 * Reads and writes FuelBaseInfo as a JSON object with the keys "id", "mark" and "price". fromJson
 * scans the keys in any order and holds each value in a nullable local. It builds the object only
 * after the closing brace. writeInfo always writes the three keys in the same fixed order. One
 * String adapter serves both id and mark, and one Long adapter serves price; both come from the
 * Moshi instance passed to the constructor.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FuelBaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FuelBaseInfo>() {
    /**
     * The order of these names sets the indexes that selectName returns: 0 for id, 1 for mark, 2
     * for price. Reordering them without changing the when branches would put values into the
     * wrong fields.
     */
    private val options = JsonReader.Options.of("id", "mark", "price")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "id")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet<Annotation>(), "price")

    override fun toString() = "GeneratedJsonAdapter(FuelBaseInfo)"

    override fun toJson(writer: JsonWriter, value: FuelBaseInfo?) = writeInfo(writer, value)

    override fun fromJson(reader: JsonReader): FuelBaseInfo {
        var id: String? = null
        var mark: String? = null
        var price: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull right away instead of being stored.
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> mark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mark", "mark", reader)
                2 -> price = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is reported through missingProperty only after endObject, so
        // the whole object has been read before the error is thrown.
        return FuelBaseInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            mark = mark ?: throw Util.missingProperty("mark", "mark", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    fun writeInfo(writer: JsonWriter, info: FuelBaseInfo?) {
        if (info == null) {
            // Writing null is rejected, so a caller that needs to write nullable values must use
            // the nullSafe() wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, info.id)

        writer.name("mark")
        stringAdapter.toJson(writer, info.mark)

        writer.name("price")
        longAdapter.toJson(writer, info.price)
        writer.endObject()
    }
}
