/*
 * Converts ContextOffer.Text to and from a JSON object with Moshi, with text required and color
 * optional. Reading records in a mask whether color appeared. It then builds the value directly,
 * or through a cached default-arguments constructor found by reflection.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.entities.ContextOffer.Text

class ContextOffer_TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Text>() {

    /**
     * text is index 0 and color is index 1 in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color")

    private val textAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<Text>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ContextOffer.Text").append(')')
    }

    override fun fromJson(reader: JsonReader): Text {
        // Only bit 1, for color, is ever cleared, so the mask ends as -1 or -3.
        var mask0 = -1
        var localText: String? = null
        var localColor: String? = null
        reader.beginObject()
        // A repeated key keeps the last value read, since each branch simply overwrites its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Throws on an explicit null, while a missing text throws only when the object
                    // is built.
                    localText = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    localColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-3)
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            return Text(
                text = localText ?: throw Util.missingProperty("text", "text", reader),
                color = localColor
            )
        } else {
            // Reached when color was absent: the mask stays -1 with bit 1 set, so color gets its
            // declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Text::class
                .java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                localText ?: throw Util.missingProperty("text", "text", reader),
                localColor, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Text?) {
        // Null input is refused; writing a nullable Text needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
