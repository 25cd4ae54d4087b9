/*
 * Converts MeldetroOrderRequest to and from JSON with Moshi's streaming reader and writer, sharing
 * one String adapter for both coordinates. fromJson matches keys against options by index and
 * builds the object after the closing brace; toJson writes lat then lon.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeldetroOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeldetroOrderRequest>() {

    /**
     * selectName returns each key's index in this list, so 0 means lat and 1 means lon. Reordering
     * these names requires changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lat",
                "lon")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): MeldetroOrderRequest {
        // A key absent from the JSON leaves its coordinate null, and a repeated key keeps the last
        // value read.
        var latitude: String? = null
        var longitude: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> latitude = this.stringAdapter.fromJson(reader)

                1 -> longitude = this.stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeldetroOrderRequest(
                latitude = latitude,
                longitude = longitude)
    }

    override fun toJson(writer: JsonWriter, value: MeldetroOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        this.stringAdapter.toJson(
                writer,
                value.latitude)
        writer.name("lon")
        this.stringAdapter.toJson(
                writer,
                value.longitude)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 is 21 characters for the prefix, 20 for the class name and 1 for the
        // closing parenthesis.
        return StringBuilder(42)
        .append("GeneratedJsonAdapter(").append("MeldetroOrderRequest").append(')')
        .toString()
    }
}
