/*
 * Hosts the help fragment in a bare AppCompatActivity that uses the app's container layout, idles,
 * clicks one of the fragment's items, and checks that base_container now holds the transfer
 * fragment.
 */
package app.settings

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.transfer.SettingsUserTransferFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.R
import start.TestKit

/** Help (HelpFragment, opened from the profile menu into the activity's base_container): its FAQ item opens the account-transfer screen in its place. */
@RunWith(RobolectricTestRunner::class)
class HelpFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun faqItemOpensTheTransferScreenInPlace() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(R.layout.activity_container)
        // commitNow puts the fragment's views in place before the bounded idles and the click.
        activity.supportFragmentManager.beginTransaction().replace(R.id.base_container, HelpFragment()).commitNow()
        TestKit.idleUntil(10) { false }
        activity.findViewById<View>(2131362746).performClick() // menuItemFive: questions and answers
        // Another bounded idle, so the fragment transaction started by the click runs before the
        // container is inspected.
        TestKit.idleUntil(10) { false }
        // findFragmentById returns the fragment now in the container, so the check passes only if
        // the transfer screen has replaced help there.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.base_container) is SettingsUserTransferFragment)
    }
}
