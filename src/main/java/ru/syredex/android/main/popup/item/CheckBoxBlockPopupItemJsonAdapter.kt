/*
 * Reads and writes CheckBoxBlockPopupItem as a JSON object with Moshi. fromJson matches names
 * against a four-entry option list and parses values through shared delegate adapters. It builds
 * the item from the required question and options, then copies in id and position when the JSON
 * had them. toJson writes the four properties back in the same order.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CheckBoxBlockPopupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckBoxBlockPopupItem>() {

    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * match on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "question",
        "options",
        "id",
        "position"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "question")

    /**
     * Built through Types so that Moshi looks up an adapter for List<CheckBoxPopupItem>, which
     * parses each element with that item's adapter.
     */
    private val listOfCheckBoxPopupItemAdapter: JsonAdapter<List<CheckBoxPopupItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CheckBoxPopupItem::class.java
            ),
            emptySet(),
            "options"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CheckBoxBlockPopupItem {
        var question: String? = null
        var optionList: List<CheckBoxPopupItem>? = null
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped together with their values; a listed key holding JSON null
            // throws through unexpectedNull rather than leaving the local null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "question",
                    "question",
                    reader
                )
                1 -> optionList = listOfCheckBoxPopupItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "options_",
                    "options",
                    reader
                )
                2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader
                )
            }
        }
        reader.endObject()
        // A missing question or options throws missingProperty, so both keys are required; id and
        // position stay optional and, when absent, keep the value the instance was created with.
        return CheckBoxBlockPopupItem(
            question = question ?: throw Util.missingProperty(
                "question",
                "question",
                reader
            ),
            options = optionList ?: throw Util.missingProperty(
                "options_",
                "options",
                reader
            )
        ).also { instance ->
            instance.id = id ?: instance.id
            instance.position = position ?: instance.position
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckBoxBlockPopupItem?) {
        // Throws on null, so callers must wrap this adapter with nullSafe to write null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("options")
        listOfCheckBoxPopupItemAdapter.toJson(writer, value.options)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CheckBoxBlockPopupItem)"
}
