/*
 * Converts BanksResult to and from JSON with Moshi. fromJson walks one object and keeps only the
 * "banks" key, handing its value to a List<String> adapter. It throws if that key is missing or
 * null. toJson writes back exactly that one key.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BanksResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BanksResult>() {

    /**
     * The option list has one entry, so selectName can return only 0 for "banks" or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banks")

    private val banksAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "banks")

    override fun fromJson(reader: JsonReader): BanksResult {
        var banks: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields in the
                    // object are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If "banks" appears twice, the later value replaces the earlier one.
                    banks = banksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banks", "banks", reader)
                }
            }
        }
        reader.endObject()

        return BanksResult(
            banks = banks ?: throw Util.missingProperty("banks", "banks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BanksResult?) {
        // A null value is rejected outright rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("banks")
        banksAdapter.toJson(writer, value.banks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BanksResult)"
}
