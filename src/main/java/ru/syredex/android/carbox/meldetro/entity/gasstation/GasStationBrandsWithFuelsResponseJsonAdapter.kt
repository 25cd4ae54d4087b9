/*
 * Parses and writes the combined response object whose keys are brands, fuels and defaultBrand.
 * Each value is handed to a nested adapter fetched from Moshi once, at construction: two list
 * adapters built from parameterized List types and one adapter for GasStationBrandDefault. Reading
 * loops over the object's keys and stores each decoded value. Only after endObject does it check
 * that all three keys were seen.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GasStationBrandsWithFuelsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GasStationBrandsWithFuelsResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("brands", "fuels", "defaultBrand")

    /**
     * Types.newParameterizedType builds the List<GasStationBrand> type at runtime, because
     * List::class.java alone carries no element type. Moshi then supplies a collection adapter
     * that decodes each element with the adapter it has for GasStationBrand.
     */
    private val brandsAdapter: JsonAdapter<List<GasStationBrand>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GasStationBrand::class.java), emptySet<Annotation>(), "brands")

    private val fuelsAdapter: JsonAdapter<List<GasStationFuel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GasStationFuel::class.java), emptySet<Annotation>(), "fuels")

    private val defaultBrandAdapter: JsonAdapter<GasStationBrandDefault> =
        moshi.adapter<GasStationBrandDefault>(GasStationBrandDefault::class.java, emptySet<Annotation>(), "defaultBrand")

    override fun fromJson(reader: JsonReader): GasStationBrandsWithFuelsResponse {
        var brands: List<GasStationBrand>? = null
        var fuels: List<GasStationFuel>? = null
        var defaultBrand: GasStationBrandDefault? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter consumes the whole array value, so the loop resumes at the
                // next key. A JSON null for brands throws at once rather than giving an empty
                // list.
                0 -> brands = brandsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brands", "brands", reader)
                1 -> fuels = fuelsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuels", "fuels", reader)
                2 -> defaultBrand = defaultBrandAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultBrand", "defaultBrand", reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here, for example a response with brands and fuels
        // but no defaultBrand, while an empty array still passes as an empty list.
        return GasStationBrandsWithFuelsResponse(
            brands = brands ?: throw Util.missingProperty("brands", "brands", reader),
            fuels = fuels ?: throw Util.missingProperty("fuels", "fuels", reader),
            defaultBrand = defaultBrand ?: throw Util.missingProperty("defaultBrand", "defaultBrand", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: GasStationBrandsWithFuelsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brands")
        brandsAdapter.toJson(writer, value.brands)
        writer.name("fuels")
        fuelsAdapter.toJson(writer, value.fuels)
        writer.name("defaultBrand")
        defaultBrandAdapter.toJson(writer, value.defaultBrand)
        writer.endObject()
    }

    /**
     * The capacity 55 matches the length of
     * GeneratedJsonAdapter(GasStationBrandsWithFuelsResponse): 21 + 33 + 1.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(")
        append("GasStationBrandsWithFuelsResponse")
        append(')')
    }
}
