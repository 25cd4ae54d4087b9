/*
 * Reads and writes ButtonBlockPopupItem as a JSON object with items, id and position. fromJson
 * accepts the fields in any order and builds the item from items alone. It then assigns id and
 * position, since those live in BasePopupItem rather than in the data class constructor.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter для блока с кнопками.
 */
class ButtonBlockPopupItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButtonBlockPopupItem>() {
    /**
     * The index order here fixes the branch numbers in fromJson: 0 is items, 1 is id, 2 is
     * position.
     */
    private val fieldOptions = JsonReader.Options.of("items", "id", "position")
    private val itemsAdapter =
        moshi.adapter<List<ButtonPopupItem>>(
            Types.newParameterizedType(List::class.java, ButtonPopupItem::class.java),
            emptySet(),
            "items"
        )
    /**
     * One Int adapter serves both id and position.
     */
    private val intAdapter =
        moshi.adapter<Int>(java.lang.Integer.TYPE, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ButtonBlockPopupItem {
        reader.beginObject()
        var items: List<ButtonPopupItem>? = null
        var id: Int? = null
        var position: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // selectName returned -1 for a name not in fieldOptions, so both the name and
                    // its value are skipped to leave the reader on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing items key throws here, while an absent id or position keeps the default of 0
        // from BasePopupItem. An explicit null for any of the three has already thrown above.
        return ButtonBlockPopupItem(items ?: throw Util.missingProperty("items", "items", reader))
            .apply {
                this.id = id ?: this.id
                this.position = position ?: this.position
            }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ButtonBlockPopupItem?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ButtonBlockPopupItem)"
}
