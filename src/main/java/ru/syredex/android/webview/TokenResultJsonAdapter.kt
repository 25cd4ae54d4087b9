/*
 * Converts TokenResult to and from a JSON object with one optional "token" key. Unlike the Result
 * adapter, it accepts a null or missing token and stores it as null, and it skips unknown keys.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): TokenResult {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null token is kept as null, and if the key repeats, the last value wins.
                0 -> token = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenResult(
            token = token,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for TokenResult and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TokenResult").append(')')
    }
}
