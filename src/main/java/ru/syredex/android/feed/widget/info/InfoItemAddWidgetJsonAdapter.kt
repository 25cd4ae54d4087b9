/*
 * Converts InfoItemAddWidget to and from a JSON object with Moshi. It reads seven string keys:
 * title and action are required, and the other five may be null or absent. fromJson collects each
 * key into a local variable by its index in options, then builds the widget once the object is
 * closed. toJson writes the same seven keys in a fixed order. Both string adapters are looked up
 * once from the Moshi instance passed to the constructor and are reused for every call.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoItemAddWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<InfoItemAddWidget>() {
    /**
     * The position of each name here is the index that selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("title", "textColor",
        "subtitle", "subtitleTextColor", "icon", "action", "event")
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "textColor")

    override fun fromJson(reader: JsonReader): InfoItemAddWidget {
        reader.beginObject()
        var title: String? = null
        var textColor: String? = null
        var subtitle: String? = null
        var subtitleTextColor: String? = null
        var icon: String? = null
        var action: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped along with their values; a key repeated
            // in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit null for title fails here at once, while an absent title is caught
                // only after the object ends.
                0 -> title = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> textColor = optionalStringAdapter.fromJson(reader)
                2 -> subtitle = optionalStringAdapter.fromJson(reader)
                3 -> subtitleTextColor = optionalStringAdapter.fromJson(reader)
                4 -> icon = optionalStringAdapter.fromJson(reader)
                5 -> action = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                6 -> event = optionalStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfoItemAddWidget(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            textColor = textColor,
            subtitle = subtitle,
            subtitleTextColor = subtitleTextColor,
            icon = icon,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoItemAddWidget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        requiredStringAdapter.toJson(writer, value.title)
        writer.name("textColor")
        optionalStringAdapter.toJson(writer, value.textColor)
        writer.name("subtitle")
        optionalStringAdapter.toJson(writer, value.subtitle)
        writer.name("subtitleTextColor")
        optionalStringAdapter.toJson(writer, value.subtitleTextColor)
        writer.name("icon")
        optionalStringAdapter.toJson(writer, value.icon)
        writer.name("action")
        requiredStringAdapter.toJson(writer, value.action)
        writer.name("event")
        optionalStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 characters for the prefix, 17 for the class name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("InfoItemAddWidget").append(')')
    }
}
