/*
 * Converts a LatLng marked @Coordinates to and from one text value holding longitude then
 * latitude, separated by whitespace. Reading returns null instead of failing for any input it
 * cannot turn into a point, and writing uses the same order so the text reads back the same way.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import com.google.android.gms.maps.model.LatLng

class CoordinatesAdapter {
    @FromJson
    @Coordinates
    fun fromJson(reader: JsonReader): LatLng? {
        // A JSON null, boolean, object or array is skipped and yields null. A single token or
        // non-numeric text is caught and yields null.
        val token = reader.peek()
        if (token != JsonReader.Token.STRING && token != JsonReader.Token.NUMBER) {
            reader.skipValue()
            return null
        }
        // Empty text and the literal text "null" stop the chain and give null.
        return try {
            reader.nextString()
                .takeIf { it.isNotEmpty() && it != "null" }
                ?.split("\\s+".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.run { toTypedArray() }
                ?.let {
                    // The first token is longitude and the second latitude, so "37.6 55.7" gives
                    // LatLng(55.7, 37.6); a point with either part exactly 0.0 gives null.
                    LatLng(it[1].toDouble(), it[0].toDouble())
                        .takeIf { lng -> lng.latitude != 0.0 && lng.longitude != 0.0 }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null point is written as empty text, which fromJson reads back as null.
     */
    @ToJson
    fun toJson(@Coordinates lng: LatLng?): String =
        lng?.let { "${it.longitude} ${it.latitude}" } ?: ""
}
