/*
 * Reads and writes MeldetroOrderResponse as a JSON object with the single key webviewUrl, mapped
 * to the url property. Reading builds the response once the object closes, and writing emits
 * exactly that one key.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeldetroOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeldetroOrderResponse>() {

    /**
     * selectName returns 0 for webviewUrl and -1 for any other key, and the when below relies on
     * that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("webviewUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): MeldetroOrderResponse {
        // Stays null when webviewUrl is missing; if the key appears twice, the later value wins.
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> url = this.stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeldetroOrderResponse(
                url = url)
    }

    override fun toJson(writer: JsonWriter, value: MeldetroOrderResponse?) {
        // A null response throws here rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webviewUrl")
        this.stringAdapter.toJson(
                writer,
                value.url)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43: 21 for "GeneratedJsonAdapter(", 21 for "MeldetroOrderResponse", 1 for ")".
        return StringBuilder(43)
        .append("GeneratedJsonAdapter(").append("MeldetroOrderResponse").append(')')
        .toString()
    }
}
