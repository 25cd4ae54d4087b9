/*
 * Converts HibernationStatusResult to and from JSON with Moshi. fromJson reads both Boolean keys
 * from one object, skips all other keys, and throws if either key is absent or null. toJson writes
 * both keys in a fixed order.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HibernationStatusResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HibernationStatusResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isAvailable", "isDisable")

    /**
     * One Boolean adapter serves both fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

    override fun fromJson(reader: JsonReader): HibernationStatusResult {
        var isAvailable: Boolean? = null
        var isDisable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order of names in options: 0 is "isAvailable" and 1 is
            // "isDisable". Any other name gives -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                }

                1 -> {
                    // An explicit null throws immediately instead of falling through to the
                    // missing-property check below.
                    isDisable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisable", "isDisable", reader)
                }
            }
        }
        reader.endObject()

        // Both keys are required. For example, {"isAvailable":true} reaches this point with
        // isDisable still null and throws missingProperty for "isDisable".
        return HibernationStatusResult(
            isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
            isDisable = isDisable ?: throw Util.missingProperty("isDisable", "isDisable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HibernationStatusResult?) {
        // A null value is rejected outright rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Output always has isAvailable first, then isDisable.
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("isDisable")
        booleanAdapter.toJson(writer, value.isDisable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HibernationStatusResult)"
}
