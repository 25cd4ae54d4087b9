/*
 * Converts TextPopupItem to and from JSON objects with Moshi. fromJson accepts keys in any order
 * and records in a bit mask which of the five constructor parameters appeared. It builds the item
 * with the plain constructor when all five appeared, or with the cached defaults constructor
 * otherwise, and then sets id and position on the instance. writeItem emits all seven keys in a
 * fixed order.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TextPopupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextPopupItem>() {

    /**
     * selectName returns the index into this list, or -1 for any other key. Indexes 0 to 4 are
     * constructor parameters, and index i clears mask bit i. Indexes 5 and 6 are the id and
     * position properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "text",
        "textColor",
        "font",
        "textSize",
        "gravity",
        "id",
        "position"
    )

    private val textAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text"
    )

    private val textColorAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "textColor"
    )

    private val fontAdapter: JsonAdapter<TextPopupItem.Font> = moshi.adapter(
        TextPopupItem.Font::class.java,
        emptySet(),
        "font"
    )

    /**
     * One Int adapter serves textSize, id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "textSize"
    )

    private val gravityAdapter: JsonAdapter<TextPopupItem.Gravity> = moshi.adapter(
        TextPopupItem.Gravity::class.java,
        emptySet(),
        "gravity"
    )

    @Volatile
    private var constructorRef: Constructor<TextPopupItem>? = null

    override fun fromJson(reader: JsonReader): TextPopupItem {
        var text: String? = null
        var textColor: String? = null
        var font: TextPopupItem.Font? = null
        var textSize = 0
        var gravity: TextPopupItem.Gravity? = null
        // id and position have no mask bits and stay null when their keys are absent.
        var id: Int? = null
        var position: Int? = null
        // A cleared bit marks a constructor parameter read from JSON; set bits take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for text throws a JsonDataException naming the field. A missing
                    // key is not an error and leaves the default in place.
                    text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // textColor is nullable, so a JSON null is stored as it is and still clears
                    // bit 1, which overrides the default.
                    textColor = textColorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    font = fontAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "font",
                        "font",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    textSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "textSize",
                        "textSize",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    gravity = gravityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gravity",
                        "gravity",
                        reader
                    )
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                6 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader
                )
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 means bits 0 to 4 are all cleared. Example: JSON with only text and font
        // gives -1 & ~1 & ~4 = 0xFFFFFFFA, so the reflective branch runs, and textColor, textSize
        // and gravity get null, 0 and CENTER.
        val localInstance =
            if (mask0 == 0xFFFFFFE0.toInt()) {
                // The !! cannot fail, because each of these values became non-null when its bit
                // was cleared.
                TextPopupItem(
                    text = text!!,
                    textColor = textColor,
                    font = font!!,
                    textSize = textSize,
                    gravity = gravity!!
                )
            } else {
                // The parameter list is the five constructor types followed by the int mask and
                // Moshi's marker class, the shape Kotlin uses for a constructor with default
                // arguments.
                val localConstructor: Constructor<TextPopupItem> =
                    this.constructorRef
                        ?: TextPopupItem::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            TextPopupItem.Font::class.java,
                            Int::class.javaPrimitiveType,
                            TextPopupItem.Gravity::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).apply {
                            this@TextPopupItemJsonAdapter.constructorRef = this
                        }
                // The trailing null fills the marker slot. Any argument whose bit is still set is
                // replaced by its default.
                localConstructor.newInstance(
                    text,
                    textColor,
                    font,
                    textSize,
                    gravity,
                    mask0,
                    null
                )
            }
        // An absent id or position keeps whatever value the new instance already holds.
        localInstance.id = id ?: localInstance.id
        localInstance.position = position ?: localInstance.position
        return localInstance
    }

    override fun toJson(writer: JsonWriter, value_: TextPopupItem?) {
        writeItem(writer, value_)
    }

    fun writeItem(writer: JsonWriter, value_: TextPopupItem?) {
        // A null value is refused here; nullSafe() wraps the adapter so that it writes JSON null
        // instead.
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("textColor")
        textColorAdapter.toJson(writer, value_.textColor)
        writer.name("font")
        fontAdapter.toJson(writer, value_.font)
        writer.name("textSize")
        intAdapter.toJson(writer, value_.textSize)
        writer.name("gravity")
        gravityAdapter.toJson(writer, value_.gravity)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * A capacity of 35 is exactly 21 + 13 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String =
        StringBuilder(35).append("GeneratedJsonAdapter(")
            .append("TextPopupItem")
            .append(')').toString()
}
