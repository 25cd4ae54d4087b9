/*
 * Reads the top-level stations response and writes it back under the same key, handing each list
 * element to whatever adapter Moshi supplies for GasStationBase. Other keys are skipped. A missing
 * or null stations key raises an error, but only once the whole object has been read.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GasStationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GasStationsResponse>() {

    /**
     * Only stations is known; selectName gives 0 for it and -1 for every other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stations")

    private val stationsAdapter: JsonAdapter<List<GasStationBase>> = moshi.adapter<List<GasStationBase>>(Types.newParameterizedType(List::class.java, GasStationBase::class.java), emptySet<Annotation>(), "stations")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): GasStationsResponse {
        reader.beginObject()

        var stations: List<GasStationBase>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list is rejected here, while an empty array gives an empty list
                // and passes.
                0 -> stations = stationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stations", "stations", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return GasStationsResponse(
            stations = stations ?: throw Util.missingProperty("stations", "stations", reader)
        )
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, value: GasStationsResponse?) {
        // A top-level null is refused; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stations")
        stationsAdapter.toJson(writer, value.stations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GasStationsResponse)"
    }
}
