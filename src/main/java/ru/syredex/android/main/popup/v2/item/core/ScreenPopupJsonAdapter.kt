/*
 * Reads and writes ScreenPopup as a JSON object with the keys id, content, eventOnShow and
 * eventOnClose, passing each value to an adapter taken from the Moshi instance. fromJson accepts
 * the keys in any order and records in a bit mask which optional event keys appeared. It then
 * builds the object with the ordinary constructor, or, if an event key was absent, with a cached
 * reflective constructor that lets ScreenPopup apply its own defaults. toJson writes all four keys
 * in a fixed order.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import java.lang.reflect.Constructor

public class ScreenPopupJsonAdapter(moshi: Moshi) : JsonAdapter<ScreenPopup>() {
    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "eventOnShow", "eventOnClose")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val contentAdapter: JsonAdapter<DocPopupContent> = moshi.adapter(DocPopupContent::class.java,
            emptySet(), "content")

    /**
     * This one adapter serves both optional event fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventOnShow")

    /**
     * The constructor is cached after the first lookup. It is volatile so other threads see it,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScreenPopup>? = null

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ScreenPopup").append(')')
        }
    }

    public override fun fromJson(reader: JsonReader): ScreenPopup {
        var id: String? = null
        var content: DocPopupContent? = null
        var eventOnShow: String? = null
        var eventOnClose: String? = null
        // All bits start set. Bit 0x4 is cleared when eventOnShow is read and bit 0x8 when
        // eventOnClose is read, even if the value is JSON null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id fails here, while a missing id fails later through
                // missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                2 -> {
                    eventOnShow = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    eventOnClose = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 0x4 and 0x8 cleared, so both event keys were present. For example,
        // if only eventOnShow was seen, the mask is -5, so the reflective path runs with bit 0x8
        // still set and eventOnClose gets its default.
        return if (mask0 == -13) {
            ScreenPopup(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    content = content ?: throw Util.missingProperty("content", "content", reader),
                    eventOnShow = eventOnShow,
                    eventOnClose = eventOnClose
            )
        } else {
            // Set bits in mask0 mark the parameters to default, and the trailing null fills the
            // marker parameter.
            val localConstructor: Constructor<ScreenPopup> = this.constructorRef ?: ScreenPopup::class.java.getDeclaredConstructor(String::class.java, DocPopupContent::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    content ?: throw Util.missingProperty("content", "content", reader),
                    eventOnShow,
                    eventOnClose,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ScreenPopup?) {
        // A null value is rejected here, and wrapping the adapter with nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("eventOnShow")
        stringAdapter.toJson(writer, value.eventOnShow)
        writer.name("eventOnClose")
        stringAdapter.toJson(writer, value.eventOnClose)
        writer.endObject()
    }
}
