/*
 * Reads and writes TaxPayInfo as a JSON object with the keys state, stateText, date, amount and
 * fileUrl. fromJson keeps one local per field and fills the locals as keys arrive, in any order.
 * It skips unknown keys and builds the object after endObject. Only state is required: a missing
 * or null state throws, while the other four stay null when absent or null. toJson calls name for
 * all five keys in a fixed order and passes nullable fields to their adapters as they are.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class TaxPayInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TaxPayInfo>() {
    /**
     * Indices in this list drive the when branches below: 0 is state, 1 stateText, 2 date, 3
     * amount and 4 fileUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "stateText", "date",
            "amount", "fileUrl")

    private val payStatusAdapter: JsonAdapter<TaxPayInfo.PayStatus> =
            moshi.adapter(TaxPayInfo.PayStatus::class.java, emptySet(), "payStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "text")

    /**
     * Uses the boxed Long type, matching the nullable amount field.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "amount")

    override fun fromJson(reader: JsonReader): TaxPayInfo {
        var _reader: JsonReader = reader
        var payStatus: TaxPayInfo.PayStatus? = null
        var text: String? = null
        var date: String? = null
        var amount: Long? = null
        var fileUrl: String? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // Whatever adapter Moshi resolves for PayStatus decides the result; only a
                    // null coming back from it throws here.
                    payStatus = payStatusAdapter.fromJson(_reader) ?: throw
                            Util.unexpectedNull("payStatus", "state", _reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(_reader)
                }
                2 -> {
                    date = stringAdapter.fromJson(_reader)
                }
                3 -> {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    amount = longAdapter.fromJson(_reader)
                }
                4 -> {
                    fileUrl = stringAdapter.fromJson(_reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // For {"amount":100} with no state, the loop finishes with payStatus null, and
        // missingProperty throws and names state.
        return TaxPayInfo(
            payStatus = payStatus ?: throw Util.missingProperty("payStatus", "state", _reader),
            text = text,
            date = date,
            amount = amount,
            fileUrl = fileUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: TaxPayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        payStatusAdapter.toJson(writer, value_.payStatus)
        writer.name("stateText")
        stringAdapter.toJson(writer, value_.text)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("fileUrl")
        stringAdapter.toJson(writer, value_.fileUrl)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("TaxPayInfo").append(')')
        return sb.toString()
    }
}
