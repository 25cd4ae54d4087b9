/*
 * Reads and writes BrandResponse as a JSON object whose only known key is brands, which goes whole
 * through Moshi's List<CarBrand> adapter. Other keys are skipped. A null or missing brands value
 * throws instead of giving an empty list.
 */
package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrandResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("brands")
    /**
     * Types.newParameterizedType keeps the element type, so each element is read and written
     * through the CarBrand adapter.
     */
    private val listAdapter: JsonAdapter<List<CarBrand>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CarBrand::class.java), emptySet(), "brands")

    override fun fromJson(reader: JsonReader): BrandResponse {
        reader.beginObject()
        var brands: List<CarBrand>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brands = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brands", "brands", reader)
            }
        }
        reader.endObject()
        // Example: {} throws missingProperty for brands, {"brands":null} throws unexpectedNull,
        // and {"brands":[]} gives an empty list.
        return BrandResponse(brands ?: throw Util.missingProperty("brands", "brands", reader))
    }

    override fun toJson(writer: JsonWriter, value: BrandResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("brands")
        listAdapter.toJson(writer, value.brands)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BrandResponse)"
}
