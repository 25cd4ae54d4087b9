/*
 * Reads and writes GasStationBrandDefault as a JSON object with two required non-null string keys,
 * iconUrl and color. fromJson walks the object's keys once and matches each against options.
 * toJson writes the same two keys back in a fixed order through the one shared string adapter.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class GasStationBrandDefaultJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationBrandDefault>() {

    /**
     * The position in this list is the selectName result: iconUrl gives 0, color gives 1 and any
     * other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("iconUrl", "color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "iconUrl")

    override fun fromJson(reader: JsonReader): GasStationBrandDefault {
        var iconUrl: String? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays lined
                    // up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null value fails at once, and a repeated key
                // overwrites the earlier value.
                0 -> iconUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("iconUrl", "iconUrl", reader)
                1 -> color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
            }
        }
        reader.endObject()
        // A key that never appeared is reported only here, after the whole object has been read:
        // for example {"color":"#fff"} throws missingProperty for iconUrl.
        return GasStationBrandDefault(
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GasStationBrandDefault?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("GasStationBrandDefault")
        append(')')
    }
}
