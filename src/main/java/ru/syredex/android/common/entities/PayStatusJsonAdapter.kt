/*
 * Converts PayStatus objects to and from JSON objects, handing each field to a Moshi adapter
 * picked by the field's type. Reading walks the object's keys once and matches each against
 * options by index. It keeps the values in local variables and builds PayStatus only after the
 * object closes, which is when the required fields are checked. Writing emits all five keys in a
 * fixed order. position and status are required, while the other three may be absent or null.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PayStatus>() {

    /**
     * Key order here fixes the indexes that fromJson's when branches match: position is 0 and text
     * is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("position", "status", "isDiscountPayment", "date", "text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "position",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "status",
    )

    /**
     * Looked up by the boxed Boolean type rather than the primitive one used for status, since
     * isDiscountPayment may hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "isDiscountPayment",
    )

    /**
     * Shared by both date and text.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "date",
    )


    override fun fromJson(reader: JsonReader): PayStatus? {
        reader.beginObject()
        var position: Int? = null
        var status: Boolean? = null
        var isDiscountPayment: Boolean? = null
        var date: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // skipped, so unknown fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> position = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("position", "position", reader)
                1 -> status = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> isDiscountPayment = nullableBooleanAdapter.fromJson(reader)
                3 -> date = stringAdapter.fromJson(reader)
                4 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the whole object has been read,
        // whereas an explicit null already failed inside the loop. For example, {"status":true}
        // throws for the missing position.
        return PayStatus(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            isDiscountPayment = isDiscountPayment,
            date = date,
            text = text,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("isDiscountPayment")
        nullableBooleanAdapter.toJson(writer, value_.isDiscountPayment)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }


    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PayStatus").append(')')
    }
}
