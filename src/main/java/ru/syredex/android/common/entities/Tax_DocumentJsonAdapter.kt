/*
 * Reads and writes Tax.Document as a JSON object with "type" and "number", delegating each value
 * to an adapter obtained from Moshi. Both keys are required on read, and unknown keys are skipped.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Tax_DocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tax.Document>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "number"
    )

    private val typeAdapter: JsonAdapter<Tax.Document.Type> = moshi.adapter(
        Tax.Document.Type::class.java,
        emptySet(),
        "type"
    )

    private val numberAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "number"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Tax.Document)"

    override fun fromJson(reader: JsonReader): Tax.Document = reader.run {
        var typeValue: Tax.Document.Type? = null
        var numberValue: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once, while a missing key is
                    // reported only at construction, through missingProperty.
                    typeValue = typeAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type", this)
                }

                1 -> {
                    numberValue = numberAdapter.fromJson(this) ?: throw Util.unexpectedNull("number", "number", this)
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        // Both presence checks run after endObject, so an absent key fails only once the whole
        // object has been consumed. type is checked before number.
        Tax.Document(
            type = typeValue ?: throw Util.missingProperty("type", "type", this),
            number = numberValue ?: throw Util.missingProperty("number", "number", this)
        )
    }

    override fun toJson(writer: JsonWriter, value: Tax.Document?) {
        if (value == null) {
            // A null Document is rejected, and callers must wrap the adapter with nullSafe() to
            // emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("type")
            typeAdapter.toJson(this, value.type)
            name("number")
            numberAdapter.toJson(this, value.number)
            endObject()
        }
    }
}
