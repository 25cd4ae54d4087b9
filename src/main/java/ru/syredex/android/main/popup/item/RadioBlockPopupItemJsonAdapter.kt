/*
 * Converts RadioBlockPopupItem to and from a JSON object with the keys question, options, id and
 * position. The options list is handled by a list adapter from Moshi, which hands each element to
 * whatever adapter Moshi holds for RadioPopupItem. Reading gathers the values into locals,
 * requires question and options, and only then builds the item, after which id and position are
 * set as properties if they were present.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RadioBlockPopupItemJsonAdapter(moshi: Moshi) : JsonAdapter<RadioBlockPopupItem>() {

    /**
     * selectName returns the index in this list, so the when branches in fromJson must keep this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("question", "options", "id", "position")

    private val questionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "question")

    private val optionsAdapter: JsonAdapter<List<RadioPopupItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RadioPopupItem::class.java), emptySet(), "options")

    /**
     * Used for both id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    override fun toJson(writer: JsonWriter, value_: RadioBlockPopupItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("question")
        questionAdapter.toJson(writer, value_.question)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * Keys may come in any order, unknown keys are skipped, and an explicit null for any known key
     * throws.
     */
    override fun fromJson(reader: JsonReader): RadioBlockPopupItem {
        var question: String? = null
        var options: List<RadioPopupItem>? = null
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // this. is required because the local variable options hides the field of the same
            // name.
            when (reader.selectName(this.options)) {
                0 -> question = questionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                        "question", reader)
                1 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                        "options", reader)
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // question and options must both appear; for example {"question":"Q"} throws here for
        // options, while missing id or position only leaves the defaults already held by the new
        // object.
        return RadioBlockPopupItem(
            question = question ?: throw Util.missingProperty("question", "question", reader),
            options = options ?: throw Util.missingProperty("options_", "options", reader)
        ).apply {
            this.id = id ?: this.id
            this.position = position ?: this.position
        }
    }

    /**
     * 41 is 21 prefix characters, 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RadioBlockPopupItem").append(')')
    }
}
