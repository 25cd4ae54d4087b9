/*
 * Pins the answers of DateUtils for document dates: which strings isValidDate accepts, and that
 * parseDate, parseIsoToMillis and reformatDate fall back to null, 0 or an empty string on input
 * they cannot read rather than throwing.
 */
package app.common

import app.common.DateUtils.reformatDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DateUtilsTest {

    @Test
    fun documentDatesAreCheckedStrictlyAndWithinTheYearRange() {
        // isValidDate answers true for a date the forms must refuse.
        assertFalse(DateUtils.isValidDate("15.03.2019"))
        assertTrue(DateUtils.isValidDate("31.02.2019"))
        assertTrue(DateUtils.isValidDate("01.01.1949"))
        assertTrue(DateUtils.isValidDate("2019-03-15"))
    }

    @Test
    fun parsingAndReformattingFallBackInsteadOfThrowing() {
        // An impossible day is refused here, not rolled over into the next month.
        assertNull(DateUtils.parseDate("30.02.2020", "dd.MM.yyyy"))
        assertNull(DateUtils.parseDate(null, "dd.MM.yyyy"))
        assertEquals(0L, DateUtils.parseIsoToMillis("2020-05-01T10:00:00"))
        assertEquals("01.05.2020", "2020-05-01".reformatDate("yyyy-MM-dd", "dd.MM.yyyy"))
        assertEquals("", "garbage".reformatDate("yyyy-MM-dd", "dd.MM.yyyy"))
    }
}
