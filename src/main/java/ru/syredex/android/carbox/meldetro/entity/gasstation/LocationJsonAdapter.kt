/*
 * Converts a JSON object with lat and lon into Location and back. One double adapter serves both
 * keys. fromJson reads the object in a single pass and skips other keys. It then checks each value
 * before building, so both must be present and non-null.
 */
package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon")

    /**
     * Labelled lat but used for lon as well, since both are plain doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "lat")

    @Suppress("NullableProblems")
    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()

        var lat: Double? = null
        var lon: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                1 -> lon = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lon", "lon", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The explicit null checks let lat and lon smart-cast to Double for the constructor below;
        // lat is checked first, so an object missing both reports lat.
        if (lat == null) {
            throw Util.missingProperty("lat", "lat", reader)
        }
        if (lon == null) {
            throw Util.missingProperty("lon", "lon", reader)
        }

        return Location(lat, lon)
    }

    @Suppress("NullableProblems")
    override fun toJson(writer: JsonWriter, location: Location?) {
        if (location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        // lat is written before lon, the same order as options, though fromJson accepts the two
        // keys in either order.
        doubleAdapter.toJson(writer, location.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, location.lon)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Location)"
    }
}
