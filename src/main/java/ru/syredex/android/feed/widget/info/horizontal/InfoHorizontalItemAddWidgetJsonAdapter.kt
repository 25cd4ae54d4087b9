/*
 * Maps an InfoHorizontalItemAddWidget to and from a JSON object with seven keys. On reading, each
 * recognised key is decoded into a local variable, and unknown keys are skipped. title and action
 * must be present and non-null, while the other five fields may be missing or null. On writing,
 * all seven keys are emitted in the order of the options table, with both required fields going
 * through the non-null adapter.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class InfoHorizontalItemAddWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfoHorizontalItemAddWidget>() {

    /**
     * Each name's index here is the branch number it selects in fromJson, so reordering one means
     * reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "textColor", "subtitle", "subtitleTextColor", "icon", "action", "event",
    )

    /**
     * This adapter is used only for the required fields, title and action.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * This adapter is shared by the five optional fields; a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "textColor")

    override fun fromJson(reader: JsonReader): InfoHorizontalItemAddWidget {
        reader.beginObject()
        var title: String? = null
        var textColor: String? = null
        var subtitle: String? = null
        var subtitleTextColor: String? = null
        var icon: String? = null
        var action: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value, even a nested structure, are consumed so that
                    // reading can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null title throws unexpectedNull; a title that is simply absent is
                // caught after the loop instead.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> textColor = nullableStringAdapter.fromJson(reader)
                2 -> subtitle = nullableStringAdapter.fromJson(reader)
                3 -> subtitleTextColor = nullableStringAdapter.fromJson(reader)
                4 -> icon = nullableStringAdapter.fromJson(reader)
                // An explicit null action throws here, just as a null title does.
                5 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)

                6 -> event = nullableStringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        // The closing brace must be consumed before the required checks, so the reader is past the
        // whole object when they run.
        reader.endObject()
        // A missing title or action throws missingProperty. For example,
        // {"title":"Add","action":"a"} builds a widget with the other five fields null.
        val result = InfoHorizontalItemAddWidget(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            textColor = textColor,
            subtitle = subtitle,
            subtitleTextColor = subtitleTextColor,
            icon = icon,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event,
        )
        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: InfoHorizontalItemAddWidget?,
    ) {
        // A null widget is rejected instead of being written as a JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Optional fields are handed to the nullable adapter even when they are null, so the
        // writer decides how a null value appears.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("subtitleTextColor")
        nullableStringAdapter.toJson(writer, value.subtitleTextColor)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoHorizontalItemAddWidget)"
}
