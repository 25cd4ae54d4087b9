/*
 * Reads and writes Offer as a JSON object by hand with Moshi, delegating each property to its own
 * adapter. fromJson walks the object's names, matching each against options. It records which
 * properties it has seen, then builds the Offer. toJson always writes both "id" and "data".
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>(){

    /**
     * The order here fixes what selectName returns: 0 for "id", 1 for "data", and -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * The Map<String, Any> type is built at runtime with Types, since Map::class.java alone
     * carries no type arguments.
     */
    private val dataAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): Offer = reader.run {
        beginObject()
        // Nullable locals hold the values read so far; the flags record which properties were present.
        var idValue: Int? = null
        var idSet = false
        var dataValue: Map<String, Any>? = null
        var dataSet = false
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // "id"
                    idValue = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    idSet = true
                }
                1 -> {
                    // "data"
                    dataValue = dataAdapter.fromJson(reader)
                    dataSet = true
                }
                -1 -> {
                    // Name not found in options (unknown property).
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // A missing "id" is an error; a missing "data" falls back to null.
        @Suppress("UNCHECKED_CAST")
        Offer(
            id = if (idSet) idValue as Int else throw Util.missingProperty("id", "id", reader),
            data = if (dataSet) dataValue as Map<String, Any>? else null,
        )
    }

    override fun toJson(writer: JsonWriter, value: Offer?) {
        if (value == null) {
            // Null Offers are rejected; callers needing them must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        // "data" is written even when value.data is null.
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Offer)"

}
