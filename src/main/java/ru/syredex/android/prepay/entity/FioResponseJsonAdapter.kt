/*
 * Reads and writes FioResponse as JSON with three optional string members. Unlike the amount
 * adapters, fromJson makes no null or presence checks, so a missing member leaves its field null.
 * toJson writes all three names in a fixed order and rejects a null FioResponse itself.
 */
package ru.syredex.android.prepay.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FioResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FioResponse>() {

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FioResponse" + ')'
    }

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "lastName"
    )

    /**
     * The when branches in fromJson rely on this order: index 0 is lastName, 1 is firstName and 2
     * is patronymic.
     */
    private val options = JsonReader.Options.of("lastName", "firstName", "patronymic")

    override fun fromJson(reader: JsonReader): FioResponse {
        var lastName: String? = null
        var firstName: String? = null
        var patronymic: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Results are stored without a null check, so whatever the string adapter returns
                // for a JSON null ends up in the field.
                0 -> lastName = stringAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> patronymic = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FioResponse(
            lastName = lastName,
            firstName = firstName,
            patronymic = patronymic
        )
    }

    override fun toJson(writer: JsonWriter, fio: FioResponse?) {
        fio ?: throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("lastName")
        stringAdapter.toJson(writer, fio.lastName)
        writer.name("firstName")
        stringAdapter.toJson(writer, fio.firstName)
        writer.name("patronymic")
        stringAdapter.toJson(writer, fio.patronymic)
        writer.endObject()
    }
}
