/*
 * Reads and writes LinkResponse as a JSON object with one url key, passing the string value itself
 * to Moshi's String adapter. fromJson matches keys through the options table and skips unknown
 * keys together with their values. It fails when url is null or absent.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
    )

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "url"
    )

    override fun fromJson(reader: JsonReader): LinkResponse {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the url key appears more than once, the later value overwrites the earlier
                // one.
                0 -> url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is consumed here
                    // before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkResponse(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, response: LinkResponse?) {
        when {
            response == null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("url")
                urlAdapter.toJson(writer, response.url)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        // A capacity of 34 fits exactly: 21 characters for "GeneratedJsonAdapter(", 12 for
        // LinkResponse and 1 for the closing parenthesis.
        return buildString(capacity = 34) {
            append("GeneratedJsonAdapter(")
            append("LinkResponse")
            append(')')
        }
    }
}
