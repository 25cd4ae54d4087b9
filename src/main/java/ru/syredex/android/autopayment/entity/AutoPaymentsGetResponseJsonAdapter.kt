/*
 * Converts AutoPaymentsGetResponse to and from a JSON object whose only required key,
 * "configurations", holds an array. The element work is delegated to a List<AutoPayment> adapter
 * that Moshi resolves at construction. That adapter in turn relies on whatever adapter Moshi has
 * registered for AutoPayment. fromJson keeps the array while it skips other keys, and it then
 * requires the array to be present. toJson writes the array back under the same key.
 */
package ru.syredex.android.autopayment.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AutoPaymentsGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPaymentsGetResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("configurations")

    /**
     * A parameterized type is needed because List::class.java alone would lose the AutoPayment
     * element type.
     */
    private val configurationsAdapter: JsonAdapter<List<AutoPayment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, AutoPayment::class.java), emptySet(), "configurations"
    )

    override fun fromJson(reader: JsonReader): AutoPaymentsGetResponse {
        reader.beginObject()
        var configurations: List<AutoPayment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array is rejected, while an empty array yields an empty list.
                0 -> configurations = configurationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configurations", "configurations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AutoPaymentsGetResponse(
            configurations = configurations ?: throw Util.missingProperty("configurations", "configurations",
                reader)
        )
    }

    /**
     * A null response throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, response: AutoPaymentsGetResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configurations")
        configurationsAdapter.toJson(writer, response.configurations)
        writer.endObject()
    }

    /**
     * 45 = 21 + 23 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AutoPaymentsGetResponse").append(')')
    }
}
