/*
 * Converts @DateTime values between epoch-millisecond Longs and date text in the device's default
 * time zone. Both readers go through parseTimestamp, which accepts date-only or date-time text
 * chosen by length. The non-null reader turns any failure into 0 and the nullable one turns it
 * into null. Writers always use the full date-time pattern.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import app.common.ignoreError
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateTimeAdapter {
    @FromJson
    @DateTime
    fun fromJson(reader: JsonReader): Long =
        parseTimestamp(reader) ?: 0

    @FromJson
    @DateTime
    fun fromJsonNullable(reader: JsonReader): Long? =
        parseTimestamp(reader)

    /**
     * Date-only input comes back with 00:00:00, since this is the only output pattern.
     */
    @ToJson
    fun toJson(@DateTime timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU")).format(Date(timestamp))

    /**
     * A null timestamp becomes the text "null", not JSON null; reading that four-character text
     * fails on length and gives null again.
     */
    @ToJson
    fun toJsonNullable(@DateTime timestamp: Long?): String =
        timestamp?.let { toJson(it) }.toString()

    private fun parseTimestamp(reader: JsonReader): Long? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else {
            var result: Long? = null
            try {
                val text = reader.nextString()
                // For empty text no format is found, so result stays null without an exception.
                text.format()
                    ?.parse(text)
                    ?.let {
                        result = it.time
                    }
            } catch (e: Exception) {
                // Any error is handed to ignoreError, including the IOException for an unsupported
                // length or a failed parse, and result stays null.
                ignoreError(e)
            }
            result
        }

    // Picks the date pattern by the string's length; an empty string yields no format
    private fun String.format(): DateFormat? =
        when (count()) {
            10 -> SimpleDateFormat("yyyy-MM-dd", Locale("RU"))
            19 -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("RU"))
            0 -> null
            else -> throw IOException()
        }
}
