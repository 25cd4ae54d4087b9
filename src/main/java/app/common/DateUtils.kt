/*
 * Formats and parses dates with Russian-locale SimpleDateFormat patterns, converts between
 * millisecond timestamps, text and Date, and moves a Date to the bounds of its day. The display
 * formats fill a resource string with date and time patterns, then go through formatIsoDate, which
 * first parses the input with the fixed 'yyyy-MM-dd HH:mm:ss' pattern. Each helper builds its own
 * formatter, so no formatter instance is shared between calls.
 */
package app.common


import ru.syredex.android.R
import android.content.res.Resources
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Only the second space-separated token is cut to three characters, so a seven-letter month
     * name in that slot keeps its first three letters; input without a space comes back unchanged.
     */
    private fun abbreviateMonth(formatted: String): String {
        val monthShort = formatted.split(' ').toMutableList()
        if (monthShort.size > 1) {
            monthShort[1] = monthShort[1].take(3)
        }
        return monthShort.joinToString(" ")
    }

    private fun newRuFormat(format: String): DateFormat {
        return SimpleDateFormat(format, Locale("RU"))
    }

    private fun newRuSimpleFormat(format: String): SimpleDateFormat {
        return SimpleDateFormat(format, Locale("RU"))
    }

    fun formatMillis(date: Long, format: String): String {
        return newRuFormat(format).format(date)
    }

    fun Date.formatDate(format: String): String {
        return newRuSimpleFormat(format).format(this)
    }

    fun formatIsoDate(isoDateString: String, format: String): String {
        return newRuFormat(format).format(parseIsoToMillis(isoDateString))
    }

    fun formatShortDate(resources: Resources, isoDateString: String): String {
        val dateFormat = resources.getString(R.string.date_time_format, "dd MMM yyyy", "HH:mm")
        // Dots are stripped first, then the month token is cut to three characters.
        return abbreviateMonth(formatIsoDate(isoDateString, dateFormat).replace(".", ""))
    }

    fun formatLongDate(resources: Resources, isoDateString: String): String {
        val dateFormat = resources.getString(R.string.date_time_format, "dd MMMM yyyy", "HH:mm")
        return formatIsoDate(isoDateString, dateFormat)
    }

    fun toIsoTimestamp(dateMillis: Long): String {
        val origin = formatMillis(dateMillis, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        // If the offset comes out as +00:00 it is written as Z; any other offset is kept as
        // produced.
        return if (origin.endsWith("+00:00")) {
            origin.replace("+00:00", "Z")
        } else {
            origin
        }
    }

    fun currentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    fun Date.endOfDay(): Date {
        // Works in the default time zone; only the time fields change, and the calendar date stays
        // the same.
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time
    }

    fun Date.startOfDay(): Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun isValidDate(date: String): Boolean {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        dateFormat.isLenient = false
        var inValidDate = true
        try {
            val inputDate = Calendar.getInstance()
            inputDate.timeInMillis = dateFormat.parse(date)?.time ?: 0
            val year = inputDate[Calendar.YEAR]
            inValidDate = ((year < 1950 || year >= 2101))
        } catch (ignored: ParseException) {
            // do nothing - date is invalid
        }
        return inValidDate
    }

    fun parseDate(text: String?, dateFormat: String): Date? {
        if (text == null) {
            return null
        }
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale("RU"))
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over; null input
        // or a failed parse returns null.
        simpleDateFormat.isLenient = false
        return try {
            simpleDateFormat.parse(text)
        } catch (ignored: ParseException) {
            null
        }

    }

    /**
     * Unparseable text and a null parse result both give 0.
     */
    fun parseIsoToMillis(date: String): Long {
        return try {
            val ruDateFormat = newRuFormat("yyyy-MM-dd HH:mm:ss")
            ruDateFormat.parse(date)?.time
        } catch (ignored: ParseException) {
            0
        } ?: 0
    }

    /**
     * The difference is truncated to whole hours, so 11 h 59 min gives 11 and false, 12 h gives
     * true, and a future timestamp gives a negative count and false.
     */
    fun isOlderThanHalfDay(timeInMillis: Long): Boolean {
        val diff = System.currentTimeMillis() - timeInMillis
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        return if (hours >= 12) {
            true
        } else {
            false
        }
    }

    /**
     * If parsing yields null, the current time is formatted instead; any exception, including a
     * failed parse, gives an empty string.
     */
    fun String.reformatDate(from: String, to: String): String {
        var result: String
        try {
            result = (newRuSimpleFormat(from).parse(this) ?: Date()).formatDate(to)
        } catch (e: Exception) {
            result = ""
        }

        return result
    }
}
