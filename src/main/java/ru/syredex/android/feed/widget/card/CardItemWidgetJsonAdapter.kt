/*
 * Maps CardItemWidget to and from a flat JSON object of twenty-four string keys. Writing emits
 * every key in the same fixed order as the options list. It uses one adapter for the three
 * required keys and another for the rest. Reading collects each value into a local nullable
 * variable as its key appears, in any order. Only after the closing brace does it build the
 * widget, failing if title, amount or action was null or missing. Both adapters are obtained from
 * the Moshi instance once, at construction, and reused for every call.
 */
package ru.syredex.android.feed.widget.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardItemWidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardItemWidget>() {

    /**
     * The position of each name here is the index that selectName returns and that fromJson's when
     * branches match, from 0 for background1 to 23 for action. Inserting or reordering a name
     * means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "background1", "background2", "iconImage", "title", "titleColor",
        "uinText", "uinTextColor", "uinBackgroundColor", "date", "dateColor",
        "photoImage", "subtitle", "subtitleColor", "discountDate", "feeText", "amount",
        "amountColor", "buttonText", "buttonTextColor", "buttonColor", "buttonAction",
        "buttonBackgroundColor", "event", "action"
    )

    /**
     * The third argument is a field name Moshi reports if the lookup fails; it does not limit
     * which properties this adapter serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "background1"
    )

    /**
     * Declared non-null, yet every read from it is followed by an elvis throw because a JSON null
     * can still come back. It serves only title, amount and action.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun toJson(writer: JsonWriter, value: CardItemWidget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are handed to the writer as nulls; whether their names then appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("background1")
        nullableStringAdapter.toJson(writer, value.background1)
        writer.name("background2")
        nullableStringAdapter.toJson(writer, value.background2)
        writer.name("iconImage")
        nullableStringAdapter.toJson(writer, value.iconImage)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value.titleColor)
        writer.name("uinText")
        nullableStringAdapter.toJson(writer, value.uinText)
        writer.name("uinTextColor")
        nullableStringAdapter.toJson(writer, value.uinTextColor)
        writer.name("uinBackgroundColor")
        nullableStringAdapter.toJson(writer, value.uinBackgroundColor)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("dateColor")
        nullableStringAdapter.toJson(writer, value.dateColor)
        writer.name("photoImage")
        nullableStringAdapter.toJson(writer, value.photoImage)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("subtitleColor")
        nullableStringAdapter.toJson(writer, value.subtitleColor)
        writer.name("discountDate")
        nullableStringAdapter.toJson(writer, value.discountDate)
        writer.name("feeText")
        nullableStringAdapter.toJson(writer, value.feeText)
        writer.name("amount")
        stringAdapter.toJson(writer, value.amount)
        writer.name("amountColor")
        nullableStringAdapter.toJson(writer, value.amountColor)
        writer.name("buttonText")
        nullableStringAdapter.toJson(writer, value.buttonText)
        writer.name("buttonTextColor")
        nullableStringAdapter.toJson(writer, value.buttonTextColor)
        writer.name("buttonColor")
        nullableStringAdapter.toJson(writer, value.buttonColor)
        writer.name("buttonAction")
        nullableStringAdapter.toJson(writer, value.buttonAction)
        writer.name("buttonBackgroundColor")
        nullableStringAdapter.toJson(writer, value.buttonBackgroundColor)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CardItemWidget {
        // Every slot starts as null, including the three required ones, so that absence can be
        // detected after the loop. A repeated key simply overwrites the earlier value.
        var background1: String? = null
        var background2: String? = null
        var iconImage: String? = null
        var title: String? = null
        var titleColor: String? = null
        var uinText: String? = null
        var uinTextColor: String? = null
        var uinBackgroundColor: String? = null
        var date: String? = null
        var dateColor: String? = null
        var photoImage: String? = null
        var subtitle: String? = null
        var subtitleColor: String? = null
        var discountDate: String? = null
        var feeText: String? = null
        var amount: String? = null
        var amountColor: String? = null
        var buttonText: String? = null
        var buttonTextColor: String? = null
        var buttonColor: String? = null
        var buttonAction: String? = null
        var buttonBackgroundColor: String? = null
        var event: String? = null
        var action: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"title":"T","amount":"5","action":"a","x":1} matches indexes 3, 15, 23 and
            // -1. The x entry is skipped, and all other fields stay null.
            when (reader.selectName(options)) {
                0 -> background1 = nullableStringAdapter.fromJson(reader)
                1 -> background2 = nullableStringAdapter.fromJson(reader)
                2 -> iconImage = nullableStringAdapter.fromJson(reader)
                // A present but null title fails immediately with unexpectedNull; an absent one is
                // caught later by missingProperty.
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                4 -> titleColor = nullableStringAdapter.fromJson(reader)
                5 -> uinText = nullableStringAdapter.fromJson(reader)
                6 -> uinTextColor = nullableStringAdapter.fromJson(reader)
                7 -> uinBackgroundColor = nullableStringAdapter.fromJson(reader)
                8 -> date = nullableStringAdapter.fromJson(reader)
                9 -> dateColor = nullableStringAdapter.fromJson(reader)
                10 -> photoImage = nullableStringAdapter.fromJson(reader)
                11 -> subtitle = nullableStringAdapter.fromJson(reader)
                12 -> subtitleColor = nullableStringAdapter.fromJson(reader)
                13 -> discountDate = nullableStringAdapter.fromJson(reader)
                14 -> feeText = nullableStringAdapter.fromJson(reader)
                // amount stays text, not a number, both here and in CardItemWidget.
                15 -> amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount", "amount", reader
                )
                16 -> amountColor = nullableStringAdapter.fromJson(reader)
                17 -> buttonText = nullableStringAdapter.fromJson(reader)
                18 -> buttonTextColor = nullableStringAdapter.fromJson(reader)
                19 -> buttonColor = nullableStringAdapter.fromJson(reader)
                20 -> buttonAction = nullableStringAdapter.fromJson(reader)
                21 -> buttonBackgroundColor = nullableStringAdapter.fromJson(reader)
                22 -> event = nullableStringAdapter.fromJson(reader)
                23 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "action", "action", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before building, so the reader already stands past this widget for
        // whatever is read next.
        reader.endObject()
        // Required fields are checked in argument order, so when both title and action are missing
        // the error names title.
        return CardItemWidget(
            background1 = background1,
            background2 = background2,
            iconImage = iconImage,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            titleColor = titleColor,
            uinText = uinText,
            uinTextColor = uinTextColor,
            uinBackgroundColor = uinBackgroundColor,
            date = date,
            dateColor = dateColor,
            photoImage = photoImage,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            discountDate = discountDate,
            feeText = feeText,
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            amountColor = amountColor,
            buttonText = buttonText,
            buttonTextColor = buttonTextColor,
            buttonColor = buttonColor,
            buttonAction = buttonAction,
            buttonBackgroundColor = buttonBackgroundColor,
            event = event,
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    /**
     * Capacity 36 equals the length of the produced text: 21 for the prefix, 14 for the type name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CardItemWidget").append(')')
    }

}
