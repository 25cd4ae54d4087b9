/*
 * Maps Result to and from a JSON object holding an "action" string and a "result" of type T. Moshi
 * supplies a string adapter and an adapter for the single type argument. fromJson matches keys
 * against the prebuilt options, skips unknown keys and rejects null or absent fields, while toJson
 * writes both keys in a fixed order.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class ResultJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<Result<T>>() {

    init {
        // Only types[0] is used below, so any other count fails here with
        // IllegalArgumentException.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "action",
        "result",
    )

    private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    private val resultAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Result<T> {
        reader.beginObject()
        var action: String? = null
        var result: T? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options: 0 for action, 1 for result, -1 for any
            // other key.
            when (reader.selectName(options)) {
                0 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                1 -> result = resultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only after the whole object has been read.
        return Result(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Result<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * Capacity 28 is the exact length: 21 for the prefix, 6 for Result and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Result").append(')')
    }
}
