/*
 * Reads and writes PolicyFormCar as a JSON object with Moshi, one field at a time. fromJson
 * collects each known field into a nullable local and skips unknown keys. It then builds the car,
 * and fails if id or vehiclePlate is absent or explicitly null. toJson writes all six names in a
 * fixed order and rejects a null car.
 */
package ru.syredex.android.policy.form.entity.choosecar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PolicyFormCarJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PolicyFormCar>() {
    /**
     * selectName returns the index in this list, so the when branches 0 to 5 must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "brand",
            "model", "modification", "vehiclePlate", "status")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * Shared by brand, model and modification; it is nullable, so a JSON null stays null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "brand")

    private val vehiclePlateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "vehiclePlate")

    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PolicyFormCar {
        // Locals start as null so that a missing key can be detected after the loop; a duplicate
        // key keeps the last value read.
        var id: Int? = null
        var brand: String? = null
        var model: String? = null
        var modification: String? = null
        var vehiclePlate: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for id fails here, while a missing id fails only after the
                // loop.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> brand = stringAdapter.fromJson(reader)
                2 -> model = stringAdapter.fromJson(reader)
                3 -> modification = stringAdapter.fromJson(reader)
                4 -> vehiclePlate = vehiclePlateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehiclePlate", "vehiclePlate", reader)
                5 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5} alone reaches here with vehiclePlate still null, so missingProperty is
        // thrown.
        return PolicyFormCar(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                brand = brand, model = model, modification = modification,
                vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate",
                        "vehiclePlate", reader), status = status)
    }

    override fun toJson(writer: JsonWriter, value: PolicyFormCar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("modification")
        stringAdapter.toJson(writer, value.modification)
        writer.name("vehiclePlate")
        vehiclePlateAdapter.toJson(writer, value.vehiclePlate)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * A capacity of 35 exactly fits the built string: 21 characters of prefix, 13 of name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PolicyFormCar").append(')')
    }
}
