/*
 * Converts Person objects to and from JSON objects whose three keys, name, surname and patronymic,
 * are all required strings, reusing one string adapter for every field. fromJson collects values
 * by key index into local variables, skips unknown keys and builds Person only after the object
 * closes. toJson writes the three keys in a fixed order.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonJsonAdapter(moshi: Moshi) : JsonAdapter<Person>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "surname", "patronymic")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "name",
    )

    override fun fromJson(reader: JsonReader): Person? {
        reader.beginObject()
        var name: String? = null
        var surname: String? = null
        var patronymic: String? = null
        while (reader.hasNext()) {
            // Indexes follow the order of options, and -1 means a key outside it, whose name and
            // value are both skipped.
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws at once rather than being
                // stored.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> surname = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("surname", "surname", reader)
                2 -> patronymic = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("patronymic", "patronymic", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object throws here; for example, {"name":"A","surname":"B"}
        // fails on patronymic.
        return Person(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            surname = surname ?: throw Util.missingProperty("surname", "surname", reader),
            patronymic = patronymic ?: throw Util.missingProperty("patronymic", "patronymic", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Person?) {
        // Null input is rejected, so callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("surname")
        stringAdapter.toJson(writer, value_.surname)
        writer.name("patronymic")
        stringAdapter.toJson(writer, value_.patronymic)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Person").append(')')
    }
}
