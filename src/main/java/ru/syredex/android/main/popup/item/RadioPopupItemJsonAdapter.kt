/*
 * Converts RadioPopupItem to and from a JSON object with the keys option, id and position. Writing
 * always emits all three keys. Reading requires option and treats id and position as optional,
 * assigning them after construction so that a missing key keeps the value the new object already
 * holds.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RadioPopupItemJsonAdapter(moshi: Moshi) : JsonAdapter<RadioPopupItem>() {

    /**
     * The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("option", "id", "position")

    private val optionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "option")

    /**
     * Serves both id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    override fun toJson(writer: JsonWriter, value_: RadioPopupItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("option")
        optionAdapter.toJson(writer, value_.option)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * An explicit JSON null for any of the three keys throws rather than falling back to a
     * default.
     */
    override fun fromJson(reader: JsonReader): RadioPopupItem {
        var option: String? = null
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // this. picks the Options field rather than any local name.
            when (reader.selectName(this.options)) {
                0 -> option = optionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("option",
                        "option", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"id":2} throws here because option is absent, while {"option":"A"} builds
        // an item whose id and position stay as initialised.
        return RadioPopupItem(
            option = option ?: throw Util.missingProperty("option", "option", reader)
        ).apply {
            this.id = id ?: this.id
            this.position = position ?: this.position
        }
    }

    /**
     * 36 is 21 prefix characters, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RadioPopupItem").append(')')
    }
}
