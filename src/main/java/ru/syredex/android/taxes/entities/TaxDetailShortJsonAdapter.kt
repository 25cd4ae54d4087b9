/*
 * Turns a JSON object into a TaxDetailShort and back, using Moshi's streaming reader and writer.
 * fromJson matches each key against options and keeps its value in a local. It skips unknown keys
 * and builds the object only after endObject, so both keys must appear with non-null strings.
 * toJson writes the two keys in a fixed order and rejects a null object.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TaxDetailShortJsonAdapter(moshi: Moshi) : JsonAdapter<TaxDetailShort>() {
    /**
     * selectName returns an index into this list, so 0 means title and 1 means value; reordering
     * the list breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "value")

    /**
     * This one string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): TaxDetailShort {
        var _reader: JsonReader = reader
        var title: String? = null
        var value__: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once; a repeated key simply overwrites the
                    // earlier value, so the last occurrence wins.
                    title = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title",
                            "title", _reader)
                }
                1 -> {
                    value__ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("value__",
                            "value", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // For {"title":"A"} the loop ends with value__ still null, so missingProperty throws and
        // names value.
        return TaxDetailShort(
            title = title ?: throw Util.missingProperty("title", "title", _reader),
            value = value__ ?: throw Util.missingProperty("value__", "value", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxDetailShort?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("TaxDetailShort").append(')')
        return sb.toString()
    }
}
