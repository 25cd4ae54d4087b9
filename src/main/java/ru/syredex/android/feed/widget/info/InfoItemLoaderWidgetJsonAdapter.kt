/*
 * Reads and writes InfoItemLoaderWidget as a JSON object of fourteen string keys, of which only
 * url is required. fromJson keeps one nullable local variable per key and fills it from the branch
 * that matches the key's index in options. It calls the constructor only after the object is
 * closed. toJson writes all fourteen names in the same order as options and passes nulls through
 * the optional adapter.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoItemLoaderWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<InfoItemLoaderWidget>() {
    /**
     * Indices 0 to 13 follow this order, and the when branches in fromJson depend on it.
     */
    private val options = JsonReader.Options.of("url", "background1",
        "background2", "image", "imageTopRight", "title", "subtitle", "textColor", "buttonText", "buttonTextColor", "buttonColor", "buttonAction", "action", "event")

    /**
     * Both adapters come from the same String lookup and differ only in their declared Kotlin
     * nullability, so the non-null guarantee for url comes from the elvis checks in fromJson.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background1")

    override fun fromJson(reader: JsonReader): InfoItemLoaderWidget {
        reader.beginObject()
        var url: String? = null
        var background1: String? = null
        var background2: String? = null
        var image: String? = null
        var imageTopRight: String? = null
        var title: String? = null
        var subtitle: String? = null
        var textColor: String? = null
        var buttonText: String? = null
        var buttonTextColor: String? = null
        var buttonColor: String? = null
        var buttonAction: String? = null
        var action: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> url = requiredStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> background1 = optionalStringAdapter.fromJson(reader)
                2 -> background2 = optionalStringAdapter.fromJson(reader)
                3 -> image = optionalStringAdapter.fromJson(reader)
                4 -> imageTopRight = optionalStringAdapter.fromJson(reader)
                5 -> title = optionalStringAdapter.fromJson(reader)
                6 -> subtitle = optionalStringAdapter.fromJson(reader)
                7 -> textColor = optionalStringAdapter.fromJson(reader)
                8 -> buttonText = optionalStringAdapter.fromJson(reader)
                9 -> buttonTextColor = optionalStringAdapter.fromJson(reader)
                10 -> buttonColor = optionalStringAdapter.fromJson(reader)
                11 -> buttonAction = optionalStringAdapter.fromJson(reader)
                // Unlike the add-widget adapter, this adapter treats action as optional, so it may
                // stay null.
                12 -> action = optionalStringAdapter.fromJson(reader)
                13 -> event = optionalStringAdapter.fromJson(reader)
            }
        }
        // Because the object is closed before construction, a missing url is reported only after
        // every key has been read; for example, {"title":"x"} reads title and then fails on url.
        reader.endObject()
        return InfoItemLoaderWidget(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            background1 = background1,
            background2 = background2,
            image = image,
            imageTopRight = imageTopRight,
            title = title,
            subtitle = subtitle,
            textColor = textColor,
            buttonText = buttonText,
            buttonTextColor = buttonTextColor,
            buttonColor = buttonColor,
            buttonAction = buttonAction,
            action = action,
            event = event
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoItemLoaderWidget?) {
        // This adapter cannot write a null widget by itself, so callers need a nullSafe wrapper.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        // Whether null optional values appear in the output depends on the writer's serializeNulls
        // setting, not on this method.
        writer.beginObject()
        writer.name("url")
        requiredStringAdapter.toJson(writer, value.url)
        writer.name("background1")
        optionalStringAdapter.toJson(writer, value.background1)
        writer.name("background2")
        optionalStringAdapter.toJson(writer, value.background2)
        writer.name("image")
        optionalStringAdapter.toJson(writer, value.image)
        writer.name("imageTopRight")
        optionalStringAdapter.toJson(writer, value.imageTopRight)
        writer.name("title")
        optionalStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        optionalStringAdapter.toJson(writer, value.subtitle)
        writer.name("textColor")
        optionalStringAdapter.toJson(writer, value.textColor)
        writer.name("buttonText")
        optionalStringAdapter.toJson(writer, value.buttonText)
        writer.name("buttonTextColor")
        optionalStringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("buttonColor")
        optionalStringAdapter.toJson(writer, value.buttonColor)
        writer.name("buttonAction")
        optionalStringAdapter.toJson(writer, value.buttonAction)
        writer.name("action")
        optionalStringAdapter.toJson(writer, value.action)
        writer.name("event")
        optionalStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * The capacity of 42 is 21 characters of prefix, 20 for the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InfoItemLoaderWidget").append(')')
    }
}
