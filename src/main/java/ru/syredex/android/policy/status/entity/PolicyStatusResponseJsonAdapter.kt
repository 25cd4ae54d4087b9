/*
 * Reads and writes PolicyStatusResponse as a JSON object whose only key it handles is "items", a
 * list of PolicyStatusItem. The list itself goes through a parameterized list adapter that Moshi
 * supplies. Reading fails when "items" is absent or null, and writing fails on a null response.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PolicyStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PolicyStatusResponse>() {

    /**
     * selectName returns 0 for "items" and -1 for any other name, which is then skipped together
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<List<PolicyStatusItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PolicyStatusItem::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(reader: JsonReader): PolicyStatusResponse {
        var items: List<PolicyStatusItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "items" appears twice, the later list replaces the earlier one.
                0 -> items = itemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The null check here catches an object with no "items" key. An explicit null value has
        // already thrown in the loop above.
        return PolicyStatusResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: PolicyStatusResponse?) {
        // A null response is rejected rather than written as JSON null, so callers must wrap this
        // adapter with nullSafe() to write one.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(")
                .append("PolicyStatusResponse")
            append(')')
        }
    }
}
