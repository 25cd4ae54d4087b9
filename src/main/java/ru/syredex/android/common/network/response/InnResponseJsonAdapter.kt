/*
 * Converts InnResponse to and from JSON with Moshi, delegating the single "inn" field to the Inn
 * adapter and skipping any other names. Because the field has no default and cannot be null, both
 * an explicit null and a missing field fail during reading.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.common.entities.Inn

class InnResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InnResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("inn")
    private val innAdapter: JsonAdapter<Inn> = moshi.adapter(
        Inn::class.java,
        emptySet(),
        "inn"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(InnResponse)"
    }

    override fun fromJson(reader: JsonReader): InnResponse {
        var inn: Inn? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "inn": null throws at once, naming the property and the reader path.
                0 -> inn = innAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("inn", "inn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After the object ends, inn is still null only if the key never appeared, and that case
        // throws a missing-property error.
        return InnResponse(
            inn = inn ?: throw Util.missingProperty("inn", "inn", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InnResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        value_.run {
            writer.name("inn")
            innAdapter.toJson(writer, inn)
        }
        writer.endObject()
    }
}
