/*
 * Lets a Boolean marked @AnyBoolean be read from a JSON number, string or boolean, and writes it
 * back as a plain JSON boolean. Values of any other kind are consumed and read as false.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class AnyBooleanAdapter {
    @FromJson
    @AnyBoolean
    fun fromJson(reader: JsonReader): Boolean =
            when (reader.peek()) {
                // Only the integer 1 is true; 0, 2 or any other integer gives false.
                JsonReader.Token.NUMBER -> reader.nextInt() == 1
                // Only the exact text "1" is true, so "true" or "01" gives false.
                JsonReader.Token.STRING -> reader.nextString() == "1"
                JsonReader.Token.BOOLEAN -> reader.nextBoolean()
                else -> {
                    // Null, objects and arrays are consumed so the reader moves past them.
                    reader.skipValue()
                    false
                }
            }

    @ToJson
    fun toJson(@AnyBoolean value: Boolean): Boolean =
            value
}
