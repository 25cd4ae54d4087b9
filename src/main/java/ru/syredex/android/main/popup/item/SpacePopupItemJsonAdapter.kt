/*
 * Converts SpacePopupItem to and from a JSON object with the keys height, id and position, all
 * three integers handled by the same Int adapter. Reading requires height and treats id and
 * position as optional, setting them after the object is built so that absent keys leave the
 * values it already holds.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpacePopupItemJsonAdapter(moshi: Moshi) : JsonAdapter<SpacePopupItem>() {

    /**
     * The when branches in fromJson follow this order of keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "id", "position")

    /**
     * Despite its name this adapter also writes and reads id and position.
     */
    private val heightAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "height")

    override fun toJson(writer: JsonWriter, value_: SpacePopupItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        heightAdapter.toJson(writer, value_.height)
        writer.name("id")
        heightAdapter.toJson(writer, value_.id)
        writer.name("position")
        heightAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * Unknown keys are skipped, and an explicit null for a known key throws.
     */
    override fun fromJson(reader: JsonReader): SpacePopupItem {
        var height: Int? = null
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> height = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
                1 -> id = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> position = heightAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"height":8,"id":1} yields height 8 and id 1 with position left as
        // initialised, whereas {"id":1} throws because height is absent.
        return SpacePopupItem(
            height = height ?: throw Util.missingProperty("height", "height", reader)
        ).apply {
            this.id = id ?: this.id
            this.position = position ?: this.position
        }
    }

    /**
     * 36 is 21 prefix characters, 14 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SpacePopupItem").append(')')
    }
}
