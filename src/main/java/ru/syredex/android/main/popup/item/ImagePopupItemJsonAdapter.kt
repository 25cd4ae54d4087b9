/*
 * Converts ImagePopupItem to and from a JSON object with the keys url, id and position, using a
 * String adapter and an Int adapter taken from Moshi once at construction. Writing emits all three
 * keys in a fixed order. Reading collects values into locals, then builds the object with the
 * plain constructor when url was present, or else with a defaults constructor found by reflection
 * and cached in a shared field; id and position are assigned as properties afterwards.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImagePopupItemJsonAdapter(moshi: Moshi) : JsonAdapter<ImagePopupItem>() {

    /**
     * Looked up on the first read that lacks url and reused after that; two threads reading at
     * once may both look it up, and either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<ImagePopupItem>? = null

    /**
     * selectName returns the index in this list, so the when branches in fromJson must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "id", "position")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    /**
     * Serves both id and position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    override fun toJson(writer: JsonWriter, value_: ImagePopupItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, and an explicit
     * JSON null for a known key throws.
     */
    override fun fromJson(reader: JsonReader): ImagePopupItem {
        var url: String? = null
        // All bits start set, and bit 0 stays set only if url never appears; for example {"id":3}
        // leaves mask0 at -1, so the else branch runs.
        var mask0 = -1
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                    // Clear bit 0: "url" was read and needs no default value.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // (1 shl 0).inv() is -2, which means only bit 0 was cleared, so url was read and the plain
        // constructor can take it.
        return if (mask0 == (1 shl 0).inv()) {
            ImagePopupItem(
                url = url as String
            ).apply {
                // A key absent from the JSON leaves the value the new object already holds.
                this.id = id ?: this.id
                this.position = position ?: this.position
            }
        } else {
            // Missing values are filled in by the synthetic defaults constructor.
            val localConstructor: Constructor<ImagePopupItem> = this.constructorRef
                ?: ImagePopupItem::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Here url is null and bit 0 of mask0 is set, so the defaults constructor ignores the
            // null and uses its own url default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                url,
                mask0,
                null
            ).apply {
                this.id = id ?: this.id
                this.position = position ?: this.position
            }
        }
    }

    /**
     * The capacity of 36 is 21 characters of prefix, 14 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ImagePopupItem").append(')')
    }
}
