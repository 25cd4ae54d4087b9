/*
 * Reads and writes ColumnBaseInfo as a JSON object with the keys "id" and "fuels", using an Int
 * adapter and a List<String> adapter from Moshi. Both properties are required and have no
 * defaults.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ColumnBaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ColumnBaseInfo>() {
    /**
     * Index 0 is id and index 1 is fuels, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fuels")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val fuelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "fuels")

    /**
     * If a key appears twice, the later value replaces the earlier one; only after the whole
     * object is read does the code check that neither value is missing.
     */
    override fun fromJson(reader: JsonReader): ColumnBaseInfo {
        var id: Int? = null
        var fuels: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null is reported as unexpectedNull, which is a different error from
                // a key that is absent.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> fuels = fuelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuels",
                        "fuels", reader)
            }
        }
        reader.endObject()
        // For example, {"id":3} reaches this point with fuels still null and throws
        // missingProperty for "fuels".
        return ColumnBaseInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                fuels = fuels ?: throw Util.missingProperty("fuels", "fuels", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ColumnBaseInfo?) {
        // Writing null throws; use nullSafe() to allow nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write" +
                    " nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("fuels")
        fuelsAdapter.toJson(writer, value.fuels)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(36).apply { append("GeneratedJsonAdapter(").append("ColumnBaseInfo").append(')') }.toString()
    }
}
