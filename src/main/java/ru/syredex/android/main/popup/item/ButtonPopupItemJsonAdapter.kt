/*
 * Reads and writes ButtonPopupItem as a JSON object with Moshi. fromJson matches the object's
 * names against a fixed option list and parses each value through one of three shared delegate
 * adapters. It records in a bit mask which of the six constructor values arrived. When all six
 * arrived it calls the constructor directly; otherwise it calls the defaults constructor, which it
 * finds once by reflection and caches. id and position are applied after construction, and toJson
 * writes all eight properties in a fixed order.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ButtonPopupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ButtonPopupItem>() {

    /**
     * Each name's position here is the index selectName returns, and each when branch in fromJson
     * depends on it, so inserting or reordering a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backgroundColor",
        "textColor",
        "text",
        "event",
        "style",
        "action",
        "id",
        "position"
    )

    /**
     * One String adapter serves backgroundColor, textColor, text, event and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    private val styleAdapter: JsonAdapter<ButtonPopupItem.ButtonStyle> =
        moshi.adapter(
            ButtonPopupItem.ButtonStyle::class.java,
            emptySet(),
            "style"
        )

    /**
     * Looked up for the primitive int type and shared by id and position.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<ButtonPopupItem>? = null

    override fun fromJson(reader: JsonReader): ButtonPopupItem {
        var backgroundColor: String? = null
        var textColor: String? = null
        var text: String? = null
        var event: String? = null
        var style: ButtonPopupItem.ButtonStyle? = null
        var action: String? = null
        var id: Int? = null
        var position: Int? = null
        // One bit per constructor parameter; a bit is cleared once its value has been read
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1, and both that name and its value are skipped, so extra
            // JSON keys are ignored; a known key whose value is JSON null throws instead.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor",
                        "backgroundColor",
                        reader
                    )
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "textColor",
                        "textColor",
                        reader
                    )
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                    mask = mask and 0x0004.inv()
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "event",
                        "event",
                        reader
                    )
                    mask = mask and 0x0008.inv()
                }
                4 -> {
                    style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "style",
                        "style",
                        reader
                    )
                    mask = mask and 0x0010.inv()
                }
                5 -> {
                    action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "action",
                        "action",
                        reader
                    )
                    mask = mask and 0x0020.inv()
                }
                // id and position clear no mask bit because they are not constructor parameters;
                // they are set on the instance after it is built.
                6 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                7 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader
                )
            }
        }
        reader.endObject()

        // Reading all six values clears bits 0 to 5, so 0xFFFFFFFF becomes 0xFFFFFFC0, which
        // equals 0x003F.inv(); if style is absent, bit 0x10 stays set and the else branch runs.
        val result = if (mask == 0x003F.inv()) {
            ButtonPopupItem(
                backgroundColor = backgroundColor as String,
                textColor = textColor as String,
                text = text as String,
                event = event as String,
                style = style as ButtonPopupItem.ButtonStyle,
                action = action as String
            )
        } else {
            // Some values are missing: let the synthetic constructor apply the defaults
            var constructor = constructorRef
            if (constructor == null) {
                // The parameter types are the six properties, then the Int mask and the marker
                // type, which matches the signature Kotlin gives a constructor with default
                // arguments.
                constructor = ButtonPopupItem::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        ButtonPopupItem.ButtonStyle::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { constructorRef = it }
            }
            // Absent values are passed as null, and each set bit in mask tells the constructor to
            // use that parameter's default; the trailing null fills the marker slot.
            constructor.newInstance(
                backgroundColor,
                textColor,
                text,
                event,
                style,
                action,
                mask,
                null
            )
        }

        // Keeps the value the new instance already holds unless the JSON supplied one.
        result.id = id ?: result.id
        result.position = position ?: result.position
        return result
    }

    override fun toJson(writer: JsonWriter, value: ButtonPopupItem?) {
        // This adapter rejects null itself, so writing null needs the nullSafe wrapper.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ButtonPopupItem)"
}
