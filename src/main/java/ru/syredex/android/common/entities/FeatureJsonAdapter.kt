/*
 * Converts Feature to and from a one-key JSON object, writing id and reading it while skipping any
 * other keys; id is required and non-null, so reading fails when it is absent or null.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class Feature(@Json(name = "id") val id: Int)
 * ```
 *
 * @see Feature
 */
class FeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Feature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: Feature?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(29).apply {
        append("GeneratedJsonAdapter(Feature)")
    }.toString()

    override fun fromJson(reader: JsonReader): Feature {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id throws unexpectedNull instead of leaving id unset.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is still null only when the key never appeared, which throws missingProperty; a
        // repeated id key keeps its last value.
        return id?.let {
            Feature(
                id = it
            )
        } ?: throw Util.missingProperty("id", "id", reader)
    }
}
