/*
 * Reads and writes InfoHorizontalItemWidget as a JSON object using Moshi's streaming reader and
 * writer. fromJson stores each recognised key in a local by its index in a fixed name table and
 * skips unknown keys. Only after the object closes does it check that title and action were given,
 * and then it builds the widget. toJson emits the fourteen properties in table order. A String
 * adapter serves the two required fields, a nullable String adapter the eleven optional text
 * fields, and a nullable Long adapter amount.
 */
package ru.syredex.android.feed.widget.info.horizontal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoHorizontalItemWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoHorizontalItemWidget>() {

    /**
     * Positions start at 0 with background1 and must match the when cases in fromJson. There is no
     * url entry, so a url key is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background1",
            "background2",
            "image",
            "imageTopRight",
            "title",
            "subtitle",
            "amount",
            "textColor",
            "buttonText",
            "buttonTextColor",
            "buttonColor",
            "buttonAction",
            "action",
            "event")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "background1")

    /**
     * Shared by title and action. Each use checks for null itself, because a JSON null can still
     * come back from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "amount")

    /**
     * For example {"title":"T","action":"a","amount":5} yields a widget with those three values
     * set and every other property null. Leaving out action makes it throw missingProperty once
     * the object ends.
     */
    override fun fromJson(reader: JsonReader): InfoHorizontalItemWidget {
        var background1: String? = null
        var background2: String? = null
        var image: String? = null
        var imageTopRight: String? = null
        // title and action start null like the rest so that their absence can be detected after
        // the loop, even though the class declares them non-null.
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> background1 = nullableStringAdapter.fromJson(reader)
                1 -> background2 = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> imageTopRight = nullableStringAdapter.fromJson(reader)
                // A key given as JSON null fails at once with unexpectedNull, which names the
                // current path. An absent key fails later with missingProperty.
                4 -> title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> subtitle = nullableStringAdapter.fromJson(reader)
                6 -> amount = nullableLongAdapter.fromJson(reader)
                7 -> textColor = nullableStringAdapter.fromJson(reader)
                8 -> buttonText = nullableStringAdapter.fromJson(reader)
                9 -> buttonTextColor = nullableStringAdapter.fromJson(reader)
                10 -> buttonColor = nullableStringAdapter.fromJson(reader)
                11 -> buttonAction = nullableStringAdapter.fromJson(reader)
                // Same rule as title: a null is rejected where it is read.
                12 -> action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                13 -> event = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and its value, nested objects included, leaves the
                    // reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws hand a non-null title and action to the constructor. Optional fields
        // pass through as they were read.
        return InfoHorizontalItemWidget(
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
                event = event
        )
    }

    /**
     * A null widget is refused. Wrap the adapter with nullSafe to allow null to be written.
     */
    override fun toJson(writer: JsonWriter, value_: InfoHorizontalItemWidget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background1")
        nullableStringAdapter.toJson(writer, value_.background1)
        writer.name("background2")
        nullableStringAdapter.toJson(writer, value_.background2)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("imageTopRight")
        nullableStringAdapter.toJson(writer, value_.imageTopRight)
        writer.name("title")
        // title and action use the non-null adapter because the widget always holds a value for
        // them. The other fields may write null, which the writer drops unless serializeNulls is
        // set.
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("amount")
        nullableLongAdapter.toJson(writer, value_.amount)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value_.buttonText)
        writer.name("buttonTextColor")
        nullableStringAdapter.toJson(writer, value_.buttonTextColor)
        writer.name("buttonColor")
        nullableStringAdapter.toJson(writer, value_.buttonColor)
        writer.name("buttonAction")
        nullableStringAdapter.toJson(writer, value_.buttonAction)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    /**
     * A capacity of 46 is the exact length: 21 characters for GeneratedJsonAdapter(, 24 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("InfoHorizontalItemWidget").append(')')
        }
}
