/*
 * Converts NotificationResult to and from JSON with Moshi. fromJson reads the "isEnable" Boolean
 * from one object, skips every other key, and throws if that key is absent or null. toJson writes
 * only that key.
 */
package ru.syredex.android.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isEnable")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnable")

    override fun fromJson(reader: JsonReader): NotificationResult {
        var isEnable: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "isEnable" and -1 for any other name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If the key repeats, the last value wins. An explicit null throws here.
                    isEnable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnable", "isEnable", reader)
                }
            }
        }
        reader.endObject()

        // A missing key leaves isEnable null, which throws missingProperty. For example, {} fails,
        // while {"isEnable":false} succeeds.
        return NotificationResult(isEnable = isEnable ?: throw Util.missingProperty("isEnable", "isEnable", reader))
    }

    override fun toJson(writer: JsonWriter, value: NotificationResult?) {
        // A null value is rejected outright rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("isEnable")
        booleanAdapter.toJson(writer, value.isEnable)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResult)"
}
