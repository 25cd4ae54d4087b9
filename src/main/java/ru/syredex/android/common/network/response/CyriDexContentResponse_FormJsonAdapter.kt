/*
 * Maps CyriDexContentResponse.Form to and from a JSON object with the keys "image", "title",
 * "subtitle", "hint" and "button". Three nested adapters serve the five properties: one String
 * adapter for image and hint, one WidgetText adapter for title and subtitle, and one adapter for
 * the button. fromJson clears one mask bit per key read and uses the primary constructor only when
 * all five keys were present. Otherwise the reflected default-argument constructor, cached in
 * constructorRef, receives the mask so that absent properties get their defaults. writeValue
 * always emits all five keys in that order.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

class CyriDexContentResponse_FormJsonAdapter(moshi: Moshi) : JsonAdapter<CyriDexContentResponse.Form>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image",
        "title",
        "subtitle",
        "hint",
        "button"
    )
    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "image")
    private val widgetTextAdapter: JsonAdapter<WidgetText?> = moshi.adapter(WidgetText::class.java, emptySet(), "title")
    /**
     * Named after "title" but also reads and writes subtitle.
     */
    private val buttonAdapter: JsonAdapter<WidgetButton?> = moshi.adapter(WidgetButton::class.java, emptySet(), "button")

    @Volatile
    private var constructorRef: Constructor<CyriDexContentResponse.Form>? = null

    override fun toJson(writer: JsonWriter, value: CyriDexContentResponse.Form?) {
        writeValue(writer, value)
    }

    override fun fromJson(reader: JsonReader): CyriDexContentResponse.Form {
        // Bit i belongs to the option at index i and stays set while that key has not appeared.
        // Skipped unknown keys leave the mask alone.
        var mask0 = -1
        reader.beginObject()
        var image: String? = null
        var title: WidgetText? = null
        var subtitle: WidgetText? = null
        var hint: String? = null
        var button: WidgetButton? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = widgetTextAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    subtitle = widgetTextAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    hint = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    button = buttonAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 from -1 leaves -32. With only title and button present, the mask is
        // -1 & ~2 & ~16 = -19, so image, subtitle and hint take their null defaults.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == -32) {
            CyriDexContentResponse.Form(
                image = image,
                title = title,
                subtitle = subtitle,
                hint = hint,
                button = button
            ) as CyriDexContentResponse.Form
        } else {
            // The parameter types must mirror the constructor: the five properties in declaration
            // order, then the int mask, then the marker, which is passed as null.
            val localConstructor: Constructor<CyriDexContentResponse.Form> = this.constructorRef ?: (CyriDexContentResponse.Form::class.java.getDeclaredConstructor(String::class.java, WidgetText::class.java, WidgetText::class.java, String::class.java, WidgetButton::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
            localConstructor.newInstance(
                image,
                title,
                subtitle,
                hint,
                button,
                mask0,
                null
            )
        }
    }

    /**
     * A null form throws NullPointerException rather than being written as JSON null; callers that
     * need null wrap the adapter with nullSafe().
     */
    fun writeValue(writer: JsonWriter, form: CyriDexContentResponse.Form?) {
        if (form == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, form.image)
        writer.name("title")
        widgetTextAdapter.toJson(writer, form.title)
        writer.name("subtitle")
        widgetTextAdapter.toJson(writer, form.subtitle)
        writer.name("hint")
        imageAdapter.toJson(writer, form.hint)
        writer.name("button")
        buttonAdapter.toJson(writer, form.button)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CyriDexContentResponse.Form"})"
    }
}
