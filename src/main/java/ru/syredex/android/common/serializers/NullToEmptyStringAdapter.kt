/*
 * Reads a String marked @NullToEmptyString so that JSON null becomes an empty string and writes
 * the value back unchanged.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class NullToEmptyStringAdapter {
    @FromJson
    @NullToEmptyString
    fun fromJson(reader: JsonReader): String =
            (if (reader.peek() == JsonReader.Token.NULL) {
                // nextNull consumes the null and returns null, which the elvis turns into "".
                reader.nextNull<String>()
            } else reader.nextString()) ?: ""

    @ToJson
    fun toJson(@NullToEmptyString value: String): String =
            value
}
