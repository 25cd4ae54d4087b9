/*
 * Reads and writes a LatLngToDatabase as a JSON object with latitude and longitude numbers through
 * Moshi. fromJson records in a bit mask which of the two names it has seen. When both arrive it
 * calls the constructor directly; otherwise it passes the mask to the Kotlin defaults constructor,
 * found by reflection and kept in cachedConstructor. toJson always writes both fields in the same
 * order.
 */
package ru.syredex.android.common.database.fine

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FineEntity_LatLngConverter_LatLngToDatabaseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FineEntity.LatLngConverter.LatLngToDatabase>() {

    /**
     * Name order sets the index that selectName returns: latitude is 0 and longitude is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    private val doubleAdapter = moshi.adapter<Double>(
            Double::class.javaPrimitiveType, emptySet(), "latitude")

    @Volatile
    private var cachedConstructor: Constructor<FineEntity.LatLngConverter.LatLngToDatabase>? =
            null

    override fun fromJson(reader: JsonReader): FineEntity.LatLngConverter.LatLngToDatabase {
        // Starts with every bit set. Bit 0 is cleared once latitude is read and bit 1 once
        // longitude is read, so a bit still set marks a parameter that takes its default.
        var mask0 = -1
        var latitude = 0.0
        var longitude = 0.0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this primitive double throws JsonDataException instead of
                    // falling back to 0.0.
                    latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                            "latitude", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                            "longitude", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. With only latitude present the mask stays
        // 0xfffffffe, so bit 1 makes the reflective constructor use longitude's default.
        return if (mask0 == 0xfffffffc.toInt()) {
            FineEntity.LatLngConverter.LatLngToDatabase(
                    latitude = latitude,
                    longitude = longitude
            )
        } else {
            val localConstructor: Constructor<FineEntity.LatLngConverter.LatLngToDatabase> =
                    this.cachedConstructor ?: FineEntity.LatLngConverter.LatLngToDatabase::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                    latitude,
                    longitude,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FineEntity.LatLngConverter.LatLngToDatabase?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FineEntity.LatLngConverter.LatLngToDatabase")
        append(')')
    }
}
