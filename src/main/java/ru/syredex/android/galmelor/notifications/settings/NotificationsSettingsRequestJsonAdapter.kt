/*
 * Converts NotificationsSettingsRequest to and from a JSON object with Moshi. Reading matches each
 * name against a fixed options table, parses the known fields with one delegate adapter per type,
 * and builds the request only after the object closes. Writing always emits the four names in the
 * same order.
 */
package ru.syredex.android.galmelor.notifications.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class NotificationsSettingsRequestJsonAdapter (moshi: Moshi) : JsonAdapter<NotificationsSettingsRequest>() {

    private val options: Options = Options.of(
        "id",
        "type",
        "key",
        "value")

    /**
     * The boxed Integer type lets carId be null, while type and key share a single String adapter.
     */
    private val carIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "carId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "value")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NotificationsSettingsRequest {
        reader.beginObject()
        var carId: Int? = null
        var type: String? = null
        var key: String? = null
        var value: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns the name's index in options, so "key" gives 2 and any unknown
            // name gives -1.
            when (reader.selectName(options)) {
                0 -> carId = carIdAdapter.fromJson(reader)
                // An explicit null for type, key or value fails at once, but a null id is kept.
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                3 -> value = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing type, key or value fails only after the whole object has been read, and an
        // absent id stays null.
        return NotificationsSettingsRequest(carId,
            type ?: throw Util.missingProperty("type", "type", reader),
            key ?: throw Util.missingProperty("key", "key", reader),
            value ?: throw Util.missingProperty("value__", "value", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: NotificationsSettingsRequest?) {
        // A null request is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null carId is passed on to carIdAdapter, which decides how null is written under the
        // "id" name just emitted.
        carIdAdapter.toJson(writer, value_.carId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        booleanAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("NotificationsSettingsRequest").append(')')
        return sb.toString()
    }

}
