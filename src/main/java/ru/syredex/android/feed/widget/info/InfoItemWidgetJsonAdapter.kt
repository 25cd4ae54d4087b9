/*
 * Reads and writes an InfoItemWidget as a JSON object with fourteen keys. On reading, each key is
 * matched against the options table, its value is decoded by the adapter for its type into a local
 * variable, and once the object is closed the widget is built from those variables. title and
 * action are required, and every other field may be absent or null. On writing, all fourteen keys
 * are always emitted in the same fixed order.
 */
package ru.syredex.android.feed.widget.info

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class InfoItemWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<InfoItemWidget>() {

    /**
     * The position of each name here is the index that selectName returns, so the order must stay
     * in step with the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background1", "background2", "image", "imageTopRight", "title",
        "subtitle", "amount", "textColor", "buttonText", "buttonTextColor",
        "buttonColor", "buttonAction", "action", "event",
    )

    /**
     * This one adapter decodes every optional string field; the "background1" argument only labels
     * the field it was first asked for.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "background1")
    /**
     * Used only for the two required strings, title and action, whose branches reject a JSON null.
     */
    private val titleAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * javaObjectType asks for the boxed Long, so a JSON null is read into a null amount.
     */
    private val amountAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    override fun fromJson(reader: JsonReader): InfoItemWidget {
        reader.beginObject()
        // Every field starts as null, so a key that never appears stays null and can be told apart
        // after the loop.
        var background1: String? = null
        var background2: String? = null
        var image: String? = null
        var imageTopRight: String? = null
        var title: String? = null
        var subtitle: String? = null
        var amount: Long? = null
        var textColor: String? = null
        var buttonText: String? = null
        var buttonTextColor: String? = null
        var buttonColor: String? = null
        var buttonAction: String? = null
        var action: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of a matching name or -1; if a key appears twice, the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, even a nested
                    // object, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> background1 = stringAdapter.fromJson(reader)
                1 -> background2 = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> imageTopRight = stringAdapter.fromJson(reader)
                // An explicit JSON null for title fails here with unexpectedNull, before the
                // missing-key check is reached.
                4 -> title = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> subtitle = stringAdapter.fromJson(reader)
                // Any JSON number the Long adapter accepts is stored; a JSON null leaves amount
                // null.
                6 -> amount = amountAdapter.fromJson(reader)
                7 -> textColor = stringAdapter.fromJson(reader)
                8 -> buttonText = stringAdapter.fromJson(reader)
                9 -> buttonTextColor = stringAdapter.fromJson(reader)
                10 -> buttonColor = stringAdapter.fromJson(reader)
                11 -> buttonAction = stringAdapter.fromJson(reader)
                12 -> action = titleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                13 -> event = stringAdapter.fromJson(reader)
                else -> Unit
            }
        }
        // The object is closed before the required checks, so a missing title or action is only
        // reported once the whole object has been read.
        reader.endObject()
        // A required key that never appeared fails with missingProperty. For example {"title":"A"}
        // passes the title check but throws for action.
        val result = InfoItemWidget(
            background1 = background1,
            background2 = background2,
            image = image,
            imageTopRight = imageTopRight,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            amount = amount,
            textColor = textColor,
            buttonText = buttonText,
            buttonTextColor = buttonTextColor,
            buttonColor = buttonColor,
            buttonAction = buttonAction,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: InfoItemWidget?) {
        // Only a non-null widget can be written; writing a nullable value needs the nullSafe
        // wrapper that the message names.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Optional fields go through the same string adapter, so a null field is passed on to the
        // writer as a null value.
        writer.beginObject()
        writer.name("background1")
        stringAdapter.toJson(writer, value.background1)
        writer.name("background2")
        stringAdapter.toJson(writer, value.background2)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("imageTopRight")
        stringAdapter.toJson(writer, value.imageTopRight)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("textColor")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("buttonTextColor")
        stringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("buttonColor")
        stringAdapter.toJson(writer, value.buttonColor)
        writer.name("buttonAction")
        stringAdapter.toJson(writer, value.buttonAction)
        writer.name("action")
        titleAdapter.toJson(writer, value.action)
        writer.name("event")
        stringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InfoItemWidget)"
}
