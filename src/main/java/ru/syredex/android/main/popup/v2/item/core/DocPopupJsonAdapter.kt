/*
 * Reads and writes DocPopup as a JSON object with Moshi. fromJson walks the keys in any order and
 * decodes each value through adapters fetched once from the Moshi instance. id, document and
 * content must be present and non-null, while the two event keys are optional and tracked in a
 * bitmask. After the object closes, the mask selects either the plain constructor or a
 * reflectively cached Kotlin defaults constructor. toJson emits all five keys in declaration
 * order.
 */
package ru.syredex.android.main.popup.v2.item.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.main.popup.v2.item.content.DocPopupContent
import ru.syredex.android.common.entities.Document
import java.lang.reflect.Constructor

class DocPopupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocPopup>() {
    @Volatile
    private var constructorRef: Constructor<DocPopup>? = null

    /**
     * Index positions here match the when branches in fromJson and, for the two event keys, their
     * mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "document",
        "content",
        "eventOnShow",
        "eventOnClose",
    )

    /**
     * Declared non-null, but the id branch still guards its result with an elvis that raises
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val documentAdapter: JsonAdapter<Document> =
        moshi.adapter(Document::class.java, emptySet(), "document")

    private val contentAdapter: JsonAdapter<DocPopupContent> =
        moshi.adapter(DocPopupContent::class.java, emptySet(), "content")

    /**
     * Serves both eventOnShow and eventOnClose; the eventOnShow label only affects error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "eventOnShow")

    override fun fromJson(reader: JsonReader): DocPopup {
        var id: String? = null
        var document: Document? = null
        var content: DocPopupContent? = null
        var eventOnShow: String? = null
        var eventOnClose: String? = null
        // Bits 0 to 2 belong to the required id, document and content and are never cleared;
        // eventOnShow clears bit 3 and eventOnClose clears bit 4.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, whereas
                // a key that never appears fails after endObject with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> document = documentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("document", "document",
                        reader)
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
                        reader)
                3 -> {
                    eventOnShow = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffff7.toInt())
                }
                4 -> {
                    eventOnClose = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xffffffef.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional keys present gives 0xffffffe7, with bits 3 and 4 cleared. Example: only
        // eventOnShow present leaves 0xffffffef, so the still-set bit 4 makes the defaults
        // constructor fill eventOnClose with its declared null.
        return if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DocPopup(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                document = document ?: throw Util.missingProperty("document", "document", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                eventOnShow = eventOnShow,
                eventOnClose = eventOnClose
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DocPopup> = this.constructorRef ?:
                DocPopup::class.java.getDeclaredConstructor(String::class.java, Document::class.java,
                    DocPopupContent::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                }
            // Required values are checked again here because the defaults constructor takes them
            // as plain arguments; mask0 marks which event arguments to replace with defaults, and
            // the final null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                document ?: throw Util.missingProperty("document", "document", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                eventOnShow,
                eventOnClose,
                mask0,
                null
            )
        }
    }

    /**
     * A null DocPopup is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DocPopup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("document")
        documentAdapter.toJson(writer, value.document)

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.name("eventOnShow")
        nullableStringAdapter.toJson(writer, value.eventOnShow)

        writer.name("eventOnClose")
        nullableStringAdapter.toJson(writer, value.eventOnClose)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DocPopup)"
}
