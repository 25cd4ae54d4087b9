/*
 * Converts FullscreenAddDlPopupContent to and from JSON objects with Moshi. fromJson accepts keys
 * in any order, records in a bit mask which optional parameters appeared, and insists on number.
 * It builds the object with the plain constructor when every optional field was seen, or with the
 * cached defaults constructor otherwise. writeContent emits all eight keys in a fixed order, and
 * nullable adapters are shared between fields of the same type.
 */
package ru.syredex.android.main.popup.v2.item.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import ru.syredex.android.feed.widget.base.WidgetButton
import ru.syredex.android.feed.widget.base.WidgetText

class FullscreenAddDlPopupContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FullscreenAddDlPopupContent>() {

    /**
     * The index that selectName returns equals the constructor parameter position, and mask bit i
     * belongs to that same parameter. It returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subtitle",
        "close",
        "image",
        "background1",
        "background2",
        "number",
        "button"
    )

    /**
     * Shared by title, subtitle and close. It is nullable, so a JSON null is accepted for all
     * three.
     */
    private val titleAdapter: JsonAdapter<WidgetText?> = moshi.adapter(
        WidgetText::class.java,
        emptySet(),
        "title"
    )

    /**
     * Shared by image, background1 and background2, each of which may be null.
     */
    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image"
    )

    /**
     * Typed non-null, unlike the other String fields, because number is required.
     */
    private val numberAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "number"
    )

    private val buttonAdapter: JsonAdapter<WidgetButton?> = moshi.adapter(
        WidgetButton::class.java,
        emptySet(),
        "button"
    )

    @Volatile
    private var constructorRef: Constructor<FullscreenAddDlPopupContent>? = null

    override fun fromJson(reader: JsonReader): FullscreenAddDlPopupContent {
        var title: WidgetText? = null
        var subtitle: WidgetText? = null
        var close: WidgetText? = null
        var image: String? = null
        var background1: String? = null
        var background2: String? = null
        // number has no default, so it never clears a mask bit, and bit 6 stays set throughout.
        var number: String? = null
        var button: WidgetButton? = null
        // A cleared bit marks an optional parameter read from JSON; set bits take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped with its value, so the reader stays on the next
                    // name.
                    reader.skipValue()
                }
                0 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    subtitle = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    close = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    image = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    background1 = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    background2 = imageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                // An explicit null for number throws at once. A missing key is caught only after
                // endObject.
                6 -> number = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "number",
                    "number",
                    reader
                )
                7 -> {
                    button = buttonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()
        // An absent number key fails with a JsonDataException from missingProperty.
        if (number == null) {
            throw Util.missingProperty("number", "number", reader)
        } else {
            // 0xFFFFFF40 has bits 0 to 5 and bit 7 cleared and bit 6 set, so all seven optional
            // fields were present. Example: JSON with only number and title leaves the mask at
            // 0xFFFFFFFE, so the defaults constructor runs and every other field becomes null.
            return if (mask0 == 0xFFFFFF40.toInt()) {
                FullscreenAddDlPopupContent(
                    title = title,
                    subtitle = subtitle,
                    close = close,
                    image = image,
                    background1 = background1,
                    background2 = background2,
                    number = number,
                    button = button
                )
            } else {
                // The parameter list is eight parameter types, then the int mask and the marker
                // class, which is the shape Kotlin uses for default arguments. The lookup is
                // cached after its first use.
                val localConstructor: Constructor<FullscreenAddDlPopupContent> =
                    this.constructorRef ?: FullscreenAddDlPopupContent::class.java.getDeclaredConstructor(
                        WidgetText::class.java,
                        WidgetText::class.java,
                        WidgetText::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        WidgetButton::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
                // null fills the marker slot. Any argument whose bit is still set is replaced by
                // its default.
                localConstructor.newInstance(
                    title,
                    subtitle,
                    close,
                    image,
                    background1,
                    background2,
                    number,
                    button,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: FullscreenAddDlPopupContent?) {
        writeContent(writer, value_)
    }

    fun writeContent(writer: JsonWriter, value_: FullscreenAddDlPopupContent?) {
        // A null value is refused here; wrap the adapter with nullSafe() to write JSON null
        // instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value_.subtitle)
        writer.name("close")
        titleAdapter.toJson(writer, value_.close)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("background1")
        imageAdapter.toJson(writer, value_.background1)
        writer.name("background2")
        imageAdapter.toJson(writer, value_.background2)
        writer.name("number")
        numberAdapter.toJson(writer, value_.number)
        // A null optional field is written as JSON null or dropped, according to the writer's
        // serializeNulls setting.
        writer.name("button")
        buttonAdapter.toJson(writer, value_.button)
        writer.endObject()
    }

    /**
     * A capacity of 49 equals 21 + 27 + 1, the lengths of the appended pieces.
     */
    override fun toString(): String =
        StringBuilder(49).append("GeneratedJsonAdapter(")
            .append("FullscreenAddDlPopupContent")
            .append(')').toString()
}
