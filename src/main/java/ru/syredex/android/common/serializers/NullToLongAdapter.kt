/*
 * Reads a Long marked @NullToLong from a JSON number and falls back to 0 for anything else; it
 * writes the value back as a number.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class NullToLongAdapter {
    @FromJson
    @NullToLong
    fun fromJson(reader: JsonReader): Long =
            if (reader.peek() == JsonReader.Token.NUMBER) {
                reader.nextLong()
            } else {
                reader.skipValue()
                // Any other value is skipped and reads as 0, including null and quoted digits such
                // as "5".
                0
            }

    @ToJson
    fun toJson(@NullToLong l: Long): Long =
            l
}
