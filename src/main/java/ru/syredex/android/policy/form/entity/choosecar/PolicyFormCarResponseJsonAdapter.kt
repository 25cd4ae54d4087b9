/*
 * Reads and writes PolicyFormCarResponse, whose only field is a list of cars. The list goes
 * through an adapter that Moshi builds for List<PolicyFormCar>, which reads each element with the
 * adapter the same Moshi instance provides for PolicyFormCar. Reading fails if items is missing or
 * null, and any other key is skipped.
 */
package ru.syredex.android.policy.form.entity.choosecar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PolicyFormCarResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PolicyFormCarResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<PolicyFormCar>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PolicyFormCar::class.java
        ),
            emptySet(), "items")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PolicyFormCarResponse {
        // Stays null unless an items key is read; an empty array gives an empty list and passes.
        var items: List<PolicyFormCar>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PolicyFormCarResponse(
                items = items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: PolicyFormCarResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * A capacity of 43 equals the length of the built string: 21 characters of prefix, 21 of name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PolicyFormCarResponse").append(')')
    }
}
