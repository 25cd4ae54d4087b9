/*
 * Reads and writes FineCountResponse as a JSON object with "carId" and "count", each through a
 * primitive Moshi adapter. Parsing collects both into nullable locals so that a field that never
 * appeared can be told apart from one that did. After the object closes, a missing field throws.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FineCountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FineCountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("carId", "count")
    /**
     * javaPrimitiveType is non-null for Long and Int, so the !! does not throw; it selects Moshi's
     * long and int adapters.
     */
    private val carIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "carId")
    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "count")

    override fun toJson(writer: JsonWriter, value: FineCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carId")
        carIdAdapter.toJson(writer, value.carId)
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FineCountResponse {
        reader.beginObject()
        // Null stands for "not yet seen"; a primitive default such as 0 would hide a missing key.
        var carId: Long? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> carId = carIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carId", "carId", reader)
                1 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
            }
        }
        reader.endObject()
        // For example, {"carId":7} sets carId to 7 but leaves count null, so
        // missingProperty("count", ...) throws and no object is built.
        return FineCountResponse(
            carId ?: throw Util.missingProperty("carId", "carId", reader),
            count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    /**
     * 39 = 21 prefix characters + 17 for the type name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FineCountResponse").append(')') }
}
