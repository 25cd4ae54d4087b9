/*
 * Reads and writes PopupsResponse as a JSON object with a single list key, popups. fromJson
 * decodes that list through a parameterized List<PopupItem> adapter, skips unknown keys, and falls
 * back to an empty list when the key never appears. toJson always writes the key, even for an
 * empty list.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import popup.PopupItem

class PopupsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupsResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("popups")

    private val popupsAdapter: JsonAdapter<List<PopupItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PopupItem::class.java), emptySet(), "popups")

    override fun fromJson(reader: JsonReader): PopupsResponse {
        var popups: List<PopupItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent key is allowed, but an explicit "popups": null still throws,
                    // because the default covers only absence.
                    popups = popupsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popups", "popups", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} or {"other": 1} gives an empty popups list, while {"popups": []} gives the
        // same result by the other path.
        return PopupsResponse(
            popups = popups ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, response: PopupsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popups")
        popupsAdapter.toJson(writer, response.popups)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PopupsResponse").append(')')
    }
}
