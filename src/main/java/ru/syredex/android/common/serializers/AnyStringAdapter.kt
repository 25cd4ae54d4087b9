/*
 * Lets a String marked @AnyString be read from a JSON boolean, number or string by turning scalars
 * into text. It is written back unchanged as a JSON string.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class AnyStringAdapter {
    @FromJson
    @AnyString
    fun fromJson(reader: JsonReader): String =
            when (reader.peek()) {
                // true becomes the text "true".
                JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
                // Numbers go through nextLong, so 42 becomes "42".
                JsonReader.Token.NUMBER -> reader.nextLong().toString()
                JsonReader.Token.STRING -> reader.nextString()
                else -> {
                    // Null, objects and arrays are consumed and read as an empty string.
                    reader.skipValue()
                    ""
                }
            }

    @ToJson
    fun toJson(@AnyString value: String): String =
            value
}
