/*
 * Converts ValidationInfo to and from a JSON object with the single key "vehiclePlate", delegating
 * the list to a Moshi List<String> adapter. Other keys are skipped on read.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ValidationInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehiclePlate"
    )

    private val vehiclePlateAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "vehiclePlate"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ValidationInfo)"

    override fun fromJson(reader: JsonReader): ValidationInfo = reader.run {
        // The variable starts null and the property has no default. An absent key and an explicit
        // JSON null therefore both yield vehiclePlate = null without an error.
        var vehiclePlateValue: List<String>? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    vehiclePlateValue = vehiclePlateAdapter.fromJson(this)
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        ValidationInfo(
            vehiclePlate = vehiclePlateValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ValidationInfo?) {
        // Only a null ValidationInfo itself is rejected here. nullSafe() wrapping is needed to
        // write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("vehiclePlate")
            // The key is named even when the list is null, and that null is handed to the list
            // adapter.
            vehiclePlateAdapter.toJson(this, value.vehiclePlate)
            endObject()
        }
    }
}
