/*
 * Checks that an address sent from the receipt's e-mail form comes back prefilled. The form
 * fragment is placed into a bare AppCompatActivity's content, the address is typed and sent, and
 * then a fresh form is opened in the same container. Between the two, the test polls the backend's
 * fuel/user/info until the address appears there, so the second form loads after the backend has
 * stored it.
 */
package app.meldetro.email

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.success.email.MeldetroEmailFormArgs
import start.TestKit

/** The fuel receipt's e-mail form: the address typed and sent (POST fuel/user/email) is in its field when it opens again. */
@RunWith(RobolectricTestRunner::class)
class MeldetroEmailFormFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theSentAddressIsInTheFieldNextTime() {
        TestKit.registerUser()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // open replaces whatever sits in android.R.id.content and commits at once, so the
        // fragment's view exists when it returns; the second call replaces the first form.
        fun open() = MeldetroEmailFormFragment.newInstance(MeldetroEmailFormArgs(isRegularCheck = false)).also {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
        }
        val first = open()
        first.requireView().findViewById<EditText>(R.id.code_input).setText("driver@mail.ru")
        first.requireView().findViewById<android.view.View>(R.id.action_button_11).performClick()
        TestKit.idleUntil { "driver@mail.ru" in TestKit.get("fuel/user/info") }
        val field = open().requireView().findViewById<EditText>(R.id.code_input)
        // The field fills only after the form's load finishes, so the test idles until it is
        // non-empty before comparing.
        TestKit.idleUntil { field.text.isNotEmpty() }
        assertEquals("driver@mail.ru", field.text.toString())
    }
}
