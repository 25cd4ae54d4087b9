/*
 * Reads and writes ColumnExtraInfo as a JSON object with the keys "id", "number", "fuels" and
 * "locked", giving each value to its own adapter from Moshi. Reading collects the values into
 * nullable locals, skips unknown keys, and builds the object only after the closing brace. Any
 * missing or null key fails the parse. Writing puts out all four keys in a fixed order, and the
 * Kotlin property isLocked appears under the JSON key "locked".
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColumnExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ColumnExtraInfo>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this order and must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "number", "fuels",
            "locked")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val numberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "number")

    private val fuelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "fuels")

    /**
     * The adapter is tagged with the property name "isLocked", while the JSON key it handles is
     * "locked".
     */
    private val lockedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isLocked")

    /**
     * There are no defaults, so all four keys are required; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ColumnExtraInfo {
        var id: Long? = null
        var number: Int? = null
        var fuels: List<String>? = null
        var locked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                2 -> fuels = fuelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuels",
                        "fuels", reader)
                // The error names both the Kotlin property isLocked and the JSON key locked.
                3 -> locked = lockedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLocked",
                        "locked", reader)
            }
        }
        reader.endObject()
        // For example, {"id":1,"number":2,"fuels":[]} leaves locked null, so this step throws
        // missingProperty for isLocked.
        return ColumnExtraInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                fuels = fuels ?: throw Util.missingProperty("fuels", "fuels", reader),
                isLocked = locked ?: throw Util.missingProperty("isLocked", "locked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ColumnExtraInfo?) {
        // Writing null throws; use nullSafe() to allow nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write" +
                    " nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("number")
        numberAdapter.toJson(writer, value.number)
        writer.name("fuels")
        fuelsAdapter.toJson(writer, value.fuels)
        // The JSON key "locked" is written, not the property name, so the output can be read back
        // by fromJson.
        writer.name("locked")
        lockedAdapter.toJson(writer, value.isLocked)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).apply { append("GeneratedJsonAdapter(").append("ColumnExtraInfo").append(')') }.toString()
    }
}
