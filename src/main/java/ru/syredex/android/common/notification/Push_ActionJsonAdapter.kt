/*
 * Reads and writes Push.Action objects for Moshi; link is required and non-null, and name is
 * optional and nullable. fromJson collects both keys and uses a one-bit mask to remember whether
 * name appeared. It then builds the object either through the ordinary constructor or through a
 * cached reflective handle to the defaults constructor, so that an absent name takes its declared
 * default.
 */
package ru.syredex.android.common.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Push_ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Push.Action>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "link")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val linkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "link")

    @Volatile
    private var constructorRef: Constructor<Push.Action>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Push.Action").append(')')
    }

    override fun fromJson(reader: JsonReader): Push.Action {
        var name: String? = null
        var link: String? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nameAdapter.fromJson(reader)
                    // Assigning the constant gives the same value as clearing bit 0 of -1, since
                    // name is the only optional parameter; a JSON null name still counts as
                    // present.
                    mask = 0xfffffffe.toInt()
                }
                1 -> {
                    val result = linkAdapter.fromJson(reader)
                    if (result == null) {
                        // A link given as JSON null throws unexpectedNull here; a missing link key
                        // throws missingProperty after the object is read.
                        throw Util.unexpectedNull("link", "link", reader)
                    } else {
                        link = result
                    }
                }
                else -> Unit
            }
        }
        reader.endObject()
        // The optional name was read: use the primary constructor, otherwise the defaults constructor
        return if (mask == 0xfffffffe.toInt()) {
            Push.Action(
                name = name,
                link = link ?: throw Util.missingProperty("link", "link", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Push.Action> = constructorRef ?:
            Push.Action::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Example: {"link":"x"} leaves mask at -1, so bit 0 stays set and the constructor
            // fills name with its default, while link is checked for absence before the call.
            localConstructor.newInstance(
                name,
                link ?: throw Util.missingProperty("link", "link", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Push.Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("link")
        linkAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
