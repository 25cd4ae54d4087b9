/*
 * Converts PushItemWidget to and from a JSON object with fourteen keys, using Moshi. Reading
 * matches each key against a fixed list of names and sends the value to one of three delegate
 * adapters, chosen by the key's index. Unknown keys are skipped. Title and action must be present
 * and non-null. Writing emits all fourteen keys in a fixed order, optional fields included.
 */
package ru.syredex.android.feed.widget.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushItemWidgetJsonAdapter(moshi: Moshi) : JsonAdapter<PushItemWidget>() {

    /**
     * The position of each name here is the index that selectName returns in fromJson. For example
     * "amount" is 4 and "action" is 12, so reordering this list without changing the when branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("background1", "background2", "title", "subtitle", "amount", "crossedAmount", "crossedAmountColor", "textColor", "closeColor", "discount", "discountBackground", "discountColor", "action", "event")
    /**
     * Shared by every optional string field; it accepts a JSON null and yields a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "background1")
    /**
     * Used only for the required title and action; a null from it is rejected by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Uses the boxed Long type so that a null amount can be read and written.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    /**
     * Every local starts as null so a key that never appears can be told apart later; if a key
     * repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PushItemWidget {
        var background1: String? = null
        var background2: String? = null
        var title: String? = null
        var subtitle: String? = null
        var amount: Long? = null
        var crossedAmount: Long? = null
        var crossedAmountColor: String? = null
        var textColor: String? = null
        var closeColor: String? = null
        var discount: String? = null
        var discountBackground: String? = null
        var discountColor: String? = null
        var action: String? = null
        var event: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> background1 = nullableStringAdapter.fromJson(reader)
                1 -> background2 = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for title fails here at once, while a title key that is
                // absent fails only after the whole object has been read.
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                3 -> subtitle = nullableStringAdapter.fromJson(reader)
                4 -> amount = nullableLongAdapter.fromJson(reader)
                5 -> crossedAmount = nullableLongAdapter.fromJson(reader)
                6 -> crossedAmountColor = nullableStringAdapter.fromJson(reader)
                7 -> textColor = nullableStringAdapter.fromJson(reader)
                8 -> closeColor = nullableStringAdapter.fromJson(reader)
                9 -> discount = nullableStringAdapter.fromJson(reader)
                10 -> discountBackground = nullableStringAdapter.fromJson(reader)
                11 -> discountColor = nullableStringAdapter.fromJson(reader)
                12 -> action = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                13 -> event = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key returns -1; both the name and its value must be consumed,
                    // or the next hasNext/selectName would see the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only title and action throw missingProperty when absent; every other field falls back to
        // null.
        return PushItemWidget(
            background1 = background1,
            background2 = background2,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            amount = amount,
            crossedAmount = crossedAmount,
            crossedAmountColor = crossedAmountColor,
            textColor = textColor,
            closeColor = closeColor,
            discount = discount,
            discountBackground = discountBackground,
            discountColor = discountColor,
            action = action ?: throw Util.missingProperty("action", "action", reader),
            event = event
        )
    }

    /**
     * Rejects a null value instead of writing JSON null; all keys are then written even when their
     * values are null.
     */
    override fun toJson(writer: JsonWriter, value: PushItemWidget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background1")
        nullableStringAdapter.toJson(writer, value.background1)
        writer.name("background2")
        nullableStringAdapter.toJson(writer, value.background2)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("amount")
        nullableLongAdapter.toJson(writer, value.amount)
        writer.name("crossedAmount")
        nullableLongAdapter.toJson(writer, value.crossedAmount)
        writer.name("crossedAmountColor")
        nullableStringAdapter.toJson(writer, value.crossedAmountColor)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value.textColor)
        writer.name("closeColor")
        nullableStringAdapter.toJson(writer, value.closeColor)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value.discount)
        writer.name("discountBackground")
        nullableStringAdapter.toJson(writer, value.discountBackground)
        writer.name("discountColor")
        nullableStringAdapter.toJson(writer, value.discountColor)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }

    /**
     * The 36 is only the builder's starting capacity; the result names the adapter and its target
     * type.
     */
    override fun toString(): String = buildString ( 36 ) {
        append("GeneratedJsonAdapter(")
        append("PushItemWidget")
        append(')')
    }
}
