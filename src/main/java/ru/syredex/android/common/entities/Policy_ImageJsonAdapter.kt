/*
 * Reads and writes a Policy.Image as a JSON object with the names id and imageUrl, where imageUrl
 * maps to the url property. Both fields are required. fromJson rejects explicit nulls as it reads,
 * skips unknown names, and throws after the object ends if either field is absent. toJson writes
 * the same two names back, so fromJson can read its output.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Policy_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Policy.Image>() {
    /**
     * Indices 0 and 1 select the matching branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "imageUrl")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType ?: Long::class.java,
        emptySet(),
        "id"
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    override fun fromJson(reader: JsonReader): Policy.Image {
        var id: Long? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may come in any order, and a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }
                1 -> {
                    url = urlAdapter.fromJson(reader)
                    if (url == null) {
                        throw unexpectedNull(
                            "url",
                            "imageUrl",
                            reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so construction is direct; a missing id is reported before
        // a missing url.
        return Policy.Image(
            id = id ?: throw missingProperty("id", "id", reader),
            url = url ?: throw missingProperty("url", "imageUrl", reader)
        )
    }

    /**
     * Rejects null; wrap this adapter with nullSafe() when the value may be absent.
     */
    override fun toJson(writer: JsonWriter, value_: Policy.Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("imageUrl")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Policy.Image)"
    }
}
