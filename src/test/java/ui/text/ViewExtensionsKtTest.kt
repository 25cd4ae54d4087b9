/*
 * Checks under Robolectric with a plain Application that the Resources.formatDate extension
 * renders a millisecond instant as the policy row's full text.
 */
package ui.text

import android.app.Application
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A policy's end date as the car screen's policy row shows it (Resources.formatDate). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtensionsKtTest {

    @Test
    fun policyEndDateReadsAsADayAMonthsNameAndAYear() {
        // Built at noon in the default time zone, so a formatter reading the instant in a zone up
        // to twelve hours away still lands on the 30th.
        val millis = GregorianCalendar(2026, Calendar.DECEMBER, 30, 12, 0).timeInMillis
        assertEquals("Valid until 30 декабря 2026", RuntimeEnvironment.getApplication().resources.formatDate(millis))
    }
}
