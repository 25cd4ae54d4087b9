/*
 * Reads and writes CheckBoxPopupItem with Moshi: fromJson matches keys against three names,
 * requires option, and copies id and position onto the built item when present; toJson writes all
 * three in that order.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CheckBoxPopupItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckBoxPopupItem>() {

    /**
     * selectName returns each name's index in this list, and the when branches in fromJson rely on
     * that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "option",
        "id",
        "position"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "option")

    /**
     * Looked up for the primitive int type and shared by id and position.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CheckBoxPopupItem {
        var option: String? = null
        var id: Int? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys are skipped with their values; a listed key whose value is JSON null
            // throws unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> option = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "option",
                    "option",
                    reader
                )
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "position",
                    "position",
                    reader
                )
            }
        }
        reader.endObject()
        // A missing option throws missingProperty; for example, {"option":"Yes"} alone yields an
        // item whose id and position are left as the instance set them.
        return CheckBoxPopupItem(
            option = option ?: throw Util.missingProperty(
                "option",
                "option",
                reader
            )
        ).also { instance ->
            instance.id = id ?: instance.id
            instance.position = position ?: instance.position
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckBoxPopupItem?) {
        // Throws on null instead of writing it, so wrap the adapter with nullSafe to write
        // nullable values.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("option")
        stringAdapter.toJson(writer, value.option)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CheckBoxPopupItem)"
}
