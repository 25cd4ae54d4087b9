/*
 * Reads a Long marked @StringToLong from quoted digits and writes it back as a string, so 5
 * round-trips as "5".
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class StringToLongAdapter {
    @FromJson
    @StringToLong
    fun fromJson(reader: JsonReader): Long =
            if (reader.peek() == JsonReader.Token.STRING) {
                // Text that is not a whole number, such as "1.5" or "", gives null here and 0
                // overall.
                reader.nextString().toLongOrNull()
            } else {
                reader.skipValue()
                // An unquoted number is skipped too, so a bare 5 reads as 0.
                null
            }
                    ?: 0

    @ToJson
    fun toJson(@StringToLong l: Long): String =
            l.toString()
}
