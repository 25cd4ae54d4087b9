/*
 * Moshi adapter that reads and writes DocumentResponse as a JSON object with a single required
 * string field, url.
 */
package ru.syredex.android.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/* ktlint-disable max-line-length */
class DocumentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("DocumentResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DocumentResponse {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for url and -1 for any other key, whose name and value are
            // skipped. If the url key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws JsonDataException through unexpectedNull. An
                    // absent key is caught after the loop by missingProperty.
                    url = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("url", "url", reader)
                }
            }
        }
        reader.endObject()
        return DocumentResponse(
                url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: DocumentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // url is always written, so the output reads back through fromJson without hitting
        // missingProperty.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
/* ktlint-enable max-line-length */
