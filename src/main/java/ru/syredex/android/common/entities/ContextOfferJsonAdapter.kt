/*
 * Converts ContextOffer to and from a JSON object with Moshi, passing nested values to adapters
 * obtained from the Moshi instance. fromJson stores each known key in a local and clears a mask
 * bit for each optional key it meets. If all five optional keys appeared, it calls the primary
 * constructor; otherwise it calls a cached default-arguments constructor that fills the missing
 * fields with their defaults. toJson writes all seven keys in a fixed order.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.common.entities.ContextOffer.Button
import ru.syredex.android.common.entities.ContextOffer.Text

class ContextOfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContextOffer>() {

    /**
     * Key order sets the indices that fromJson branches on, so reordering this list would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "documents", "title", "subtitle", "image", "backgroundImage",
        "button"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val documentsAdapter: JsonAdapter<List<Document>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Document::class.java),
            emptySet(), "documents")

    /**
     * Used for both title and subtitle, just as nullableStringAdapter serves both image and
     * backgroundImage.
     */
    private val nullableTextAdapter: JsonAdapter<Text?> = moshi.adapter(ContextOffer.Text::class.java,
        emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val nullableButtonAdapter: JsonAdapter<Button?> =
        moshi.adapter(ContextOffer.Button::class.java, emptySet(), "button")

    /**
     * Filled on first use of the defaults path and read by later calls. Two threads racing on
     * first use may each look the constructor up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ContextOffer>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContextOffer").append(')')
    }

    override fun fromJson(reader: JsonReader): ContextOffer {
        var localId: Long? = null
        var localDocuments: List<Document>? = null
        var localTitle: Text? = null
        var localSubTitle: Text? = null
        var localImage: String? = null
        var localBackgroundImage: String? = null
        var localButton: Button? = null
        // Starts with every bit set; bits 2 to 6 stand for title, subtitle, image, backgroundImage
        // and button. A cleared bit means the key was read, even when its value was a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null id throws here, while a missing id throws only at
                    // construction. A repeated key keeps the last value read.
                    localId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                1 -> {
                    localDocuments = documentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "documents", "documents", reader)
                }
                2 -> {
                    localTitle = nullableTextAdapter.fromJson(reader)
                    mask0 = mask0 and (-5)
                }
                3 -> {
                    localSubTitle = nullableTextAdapter.fromJson(reader)
                    mask0 = mask0 and (-9)
                }
                4 -> {
                    localImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-17)
                }
                5 -> {
                    localBackgroundImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (-33)
                }
                6 -> {
                    localButton = nullableButtonAdapter.fromJson(reader)
                    mask0 = mask0 and (-65)
                }
            }
        }
        reader.endObject()
        // -1 with bits 4, 8, 16, 32 and 64 cleared is -125, so this branch runs only when all five
        // optional keys appeared.
        if (mask0 == -125) {
            return ContextOffer(
                id = localId ?: throw Util.missingProperty(
                    "id", "id", reader),
                documents = localDocuments ?: throw Util.missingProperty(
                    "documents", "documents", reader),
                title = localTitle,
                subtitle = localSubTitle,
                image = localImage,
                backgroundImage = localBackgroundImage,
                button = localButton
            )
        } else {
            // Example: with only button absent the mask is -125 or 64, which is -61, so bit 6 is
            // set and the constructor gives button its declared default.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ContextOffer::class.java
                .getDeclaredConstructor(
                    Long::class.javaPrimitiveType, List::class.java,
                    ContextOffer.Text::class.java, ContextOffer.Text::class.java,
                    String::class.java, String::class.java,
                    ContextOffer.Button::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter that only distinguishes this
            // constructor's signature.
            return localConstructor.newInstance(
                localId ?: throw Util.missingProperty("id", "id", reader),
                localDocuments ?: throw Util.missingProperty(
                    "documents", "documents", reader),
                localTitle,
                localSubTitle,
                localImage,
                localBackgroundImage,
                localButton,
                mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ContextOffer?) {
        // This adapter refuses null; callers writing a nullable ContextOffer need the nullSafe
        // wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Each field's name is emitted before its value, null or not, in the same order the
        // options list uses.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("documents")
        documentsAdapter.toJson(writer, value.documents)
        writer.name("title")
        nullableTextAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableTextAdapter.toJson(writer, value.subtitle)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("backgroundImage")
        nullableStringAdapter.toJson(writer, value.backgroundImage)
        writer.name("button")
        nullableButtonAdapter.toJson(writer, value.button)
        writer.endObject()
    }
}
