/*
 * Converts SimplePopupContent to and from a JSON object with Moshi. fromJson reads keys in any
 * order and matches them against a fixed options table. It decodes each value with a nested
 * adapter fetched once from the Moshi instance, and records in a bitmask which keys appeared. When
 * every key appeared it calls the normal constructor. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so absent fields get their declared defaults. toJson writes the
 * four keys back in declaration order.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText
import java.lang.reflect.Constructor

class SimplePopupContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SimplePopupContent>() {
    @Volatile
    private var constructorRef: Constructor<SimplePopupContent>? = null

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * them means renumbering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "image",
        "button",
    )

    /**
     * Shared by title and subtitle; the last argument only labels the property in Moshi's error
     * messages.
     */
    private val widgetTextAdapter: JsonAdapter<WidgetText?> =
        moshi.adapter(WidgetText::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val widgetButtonAdapter: JsonAdapter<WidgetButton?> =
        moshi.adapter(WidgetButton::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): SimplePopupContent {
        var title: WidgetText? = null
        var subtitle: WidgetText? = null
        var image: String? = null
        var button: WidgetButton? = null
        // Starts with all 32 bits set; each key read clears its own bit (title bit 0, subtitle bit
        // 1, image bit 2, button bit 3), even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = widgetTextAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffe.toInt())
                }
                1 -> {
                    subtitle = widgetTextAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffd.toInt())
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffb.toInt())
                }
                3 -> {
                    button = widgetButtonAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffff7.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals 0xfffffff0 only when bits 0 to 3 are all cleared, meaning every key was present.
        // Example: a body with just title and image leaves 0xfffffffa, so subtitle and button take
        // their defaults through the branch below.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SimplePopupContent(
                title = title,
                subtitle = subtitle,
                image = image,
                button = button,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SimplePopupContent> = this.constructorRef ?:
                SimplePopupContent::class.java.getDeclaredConstructor(WidgetText::class.java,
                    WidgetText::class.java, String::class.java, WidgetButton::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with declared
            // defaults; the trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(
                title,
                subtitle,
                image,
                button,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every key, null-valued ones included, and rejects a null instance instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SimplePopupContent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        widgetTextAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        widgetTextAdapter.toJson(writer, value.subtitle)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("button")
        widgetButtonAdapter.toJson(writer, value.button)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SimplePopupContent)"
}
