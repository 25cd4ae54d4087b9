/*
 * Converts a DlResponse to and from a JSON object whose only recognised key is "driverLicense",
 * handing the nested license to the Dl adapter from Moshi. Reading requires that key with a
 * non-null value, and writing always emits it.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Dl

class DlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DlResponse>() {
    /**
     * Position in this list is the index selectName returns, so "driverLicense" is branch 0 and
     * every other key falls to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("driverLicense")
    private val dlAdapter: JsonAdapter<Dl> =
        moshi.adapter(Dl::class.java, emptySet(), "dl")

    override fun toJson(writer: JsonWriter, value: DlResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driverLicense")
        dlAdapter.toJson(writer, value.dl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DlResponse {
        reader.beginObject()
        var dl: Dl? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate key overwrites an earlier one, and a JSON null here throws
                // instead of being stored.
                0 -> dl = dlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dl", "driverLicense", reader)
            }
        }
        reader.endObject()
        return DlResponse(
            dl ?: throw Util.missingProperty("dl", "driverLicense", reader)
        )
    }

    /**
     * Capacity 32 fits the result exactly: 21 characters of prefix, 10 of the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DlResponse").append(')') }
}
