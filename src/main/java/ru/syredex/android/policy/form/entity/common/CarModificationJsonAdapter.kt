/*
 * Reads and writes CarModification as a JSON object through Moshi. Every property is optional, so
 * fromJson never throws for a missing or null key. It gathers values into locals, skips unknown
 * keys and builds the object after the closing brace. writeCarModification writes all seven keys
 * in a fixed order, and toJson only forwards to it.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class CarModificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarModification>() {

    /**
     * selectName returns the index in this list, so the branches in fromJson must follow this
     * order; "power" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "brand", "brandId",
        "model", "modelId", "modification", "power")

    /**
     * One boxed-Int adapter serves id, brandId, modelId and power.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * One adapter serves brand, model and modification.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * A key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CarModification {
        var id: Int? = null
        var brand: String? = null
        var brandId: Int? = null
        var model: String? = null
        var modelId: Int? = null
        var modification: String? = null
        var power: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then the whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> brand = nullableStringAdapter.fromJson(reader)
                2 -> brandId = nullableIntAdapter.fromJson(reader)
                3 -> model = nullableStringAdapter.fromJson(reader)
                4 -> modelId = nullableIntAdapter.fromJson(reader)
                5 -> modification = nullableStringAdapter.fromJson(reader)
                // The JSON key "power" lands in the enginePower property, and writeCarModification
                // writes it back under the same key.
                6 -> power = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CarModification(
            id = id,
            brand = brand,
            brandId = brandId,
            model = model,
            modelId = modelId,
            modification = modification,
            enginePower = power
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CarModification?) {
        writeCarModification(writer, value_)
    }

    @Throws(IOException::class)
    fun writeCarModification(writer: JsonWriter, value_: CarModification?) {
        // A null CarModification is refused instead of being written as JSON null; nullSafe() is
        // needed for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("brandId")
        nullableIntAdapter.toJson(writer, value_.brandId)
        writer.name("model")
        nullableStringAdapter.toJson(writer, value_.model)
        writer.name("modelId")
        nullableIntAdapter.toJson(writer, value_.modelId)
        writer.name("modification")
        nullableStringAdapter.toJson(writer, value_.modification)
        writer.name("power")
        nullableIntAdapter.toJson(writer, value_.enginePower)
        writer.endObject()
    }

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(CarModification)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CarModification").append(')')
    }
}
