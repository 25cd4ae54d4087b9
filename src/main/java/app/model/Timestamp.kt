package app.model

import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 *
 * Utility class to represent API timestamps.
 * Provides comparison method to be compared as real timestamps.
 *
 * @param millis timestamp in millis
 * @param timezone timezone to which timestamp is bound
 */
class Timestamp(val millis: Long, val timezone: TimeZone) : Comparable<Timestamp> {
    /**
     * Fields are read in UTC, so toString prints millis as stored, without applying the timezone.
     */
    private val calendar: Calendar by lazy(LazyThreadSafetyMode.NONE) {
        Calendar.getInstance(utcZone).apply { timeInMillis = millis }
    }
    private val offsetMinutes: Int = timezone.rawOffset / 60_000
    /**
     * Only the raw offset is subtracted, in whole minutes. In UTC+3 the offset is 180, so
     * utcMillis = millis - 10_800_000.
     */
    private val utcMillis: Long = millis - offsetMinutes * 60 * 1000

    /**
     * Compares timestamps as instants, taking their timezones into account,
     * because equal local times in different timezones represent different times in UTC.
     */
    fun compareInstant(other: Timestamp) = utcMillis.compareTo(other.utcMillis)

    override fun compareTo(other: Timestamp): Int {
        return compareInstant(other)
    }

    /**
     * Equality follows the instant, so the same moment stored in different zones is equal,
     * matching compareTo and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Timestamp) return false
        return utcMillis == other.utcMillis
    }

    override fun hashCode(): Int {
        return utcMillis.hashCode()
    }

    override fun toString(): String {
        return format(calendar)
    }

    companion object {
        private val utcZone = SimpleTimeZone(0, "UTC")

        fun format(c: Calendar): String {
            return "${c.get(Calendar.YEAR)}-${(c.get(Calendar.MONTH) + 1).toString().padStart(2, '0')}-" +
                    "${c.get(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')} " +
                    "${c.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0')}:" +
                    "${c.get(Calendar.MINUTE).toString().padStart(2, '0')}:" +
                    c.get(Calendar.SECOND).toString().padStart(2, '0')
        }
    }
}
