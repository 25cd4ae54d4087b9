package app.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses and reformats date strings in the given patterns, with Russian month names. */
object DateTimeUtils {

    private val RU_LOCALE = Locale("ru", "RU")

    /** The date, or null when the text does not match the pattern. */
    fun parse(date: String, pattern: String): Date? =
        try {
            SimpleDateFormat(pattern, RU_LOCALE).parse(date)
        } catch (e: ParseException) {
            null
        }

    /** The date written in the target pattern; text that does not parse is returned as it is. */
    fun reformatDate(date: String, fromPattern: String, toPattern: String): String =
        parse(date, fromPattern)?.let { SimpleDateFormat(toPattern, RU_LOCALE).format(it) } ?: date
}
