/*
 * Converts ContextOffer.Button to and from a JSON object with Moshi, requiring caption and
 * treating color and link as optional. fromJson records in a bit mask which optional keys
 * appeared. It then calls the primary constructor, or, when either optional key is missing, a
 * cached default-arguments constructor that applies the declared defaults.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.entities.ContextOffer.Button
import ru.syredex.android.common.entities.ContextOffer.Text

class ContextOffer_ButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Button>() {

    /**
     * Indices 0 to 2 here match the branches in fromJson, so the list order must stay in step with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "color", "link")

    private val textAdapter: JsonAdapter<Text> = moshi.adapter(ContextOffer.Text::class.java,
        emptySet(), "caption")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    @Volatile
    private var constructorRef: Constructor<Button>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ContextOffer.Button").append(')')
    }

    override fun fromJson(reader: JsonReader): Button {
        var localCaption: Text? = null
        // Bit 1 is color and bit 2 is link; each is cleared when its key is read, even with a null
        // value.
        var mask0 = -1
        var localColor: String? = null
        var localLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null caption throws right away, while an absent caption throws at
                    // construction below.
                    localCaption = textAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("caption", "caption", reader)
                }
                1 -> {
                    localColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-3)
                }
                2 -> {
                    localLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-5)
                }
            }
        }
        reader.endObject()
        // -1 with bits 2 and 4 cleared is -7, meaning both color and link appeared.
        if (mask0 == -7) {
            return Button(
                caption = localCaption ?: throw Util.missingProperty("caption", "caption", reader),
                color = localColor,
                link = localLink
            )
        } else {
            // Example: JSON with caption and link but no color leaves the mask at -7 or 2, which
            // is -5, so color takes its default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: Button::class
                .java.getDeclaredConstructor(
                    ContextOffer.Text::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The mask tells the constructor which parameters to default, and the trailing null
            // fills its marker parameter.
            return localConstructor.newInstance(
                localCaption ?: throw Util.missingProperty("caption", "caption", reader),
                localColor, localLink, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Button?) {
        // Null input is refused instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("caption")
        textAdapter.toJson(writer, value.caption)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
