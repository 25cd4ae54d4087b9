/*
 * Two checks of sharing the app. The first builds the profile menu activity, lets it idle, and
 * checks the text of each menu item's first child. It then clicks the share item and inspects the
 * chooser that Robolectric records as the next started activity, down to the wrapped ACTION_SEND's
 * type, subject and text. The second test drives the main fragment's presenter directly: it hands
 * the presenter a share-link extra, attaches a recording view and expects the link to be passed to
 * showSnackbar.
 */
package app.menu

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainView
import ru.syredex.android.profile.ProfileMenuActivity
import start.TestKit

/** Share the app: the profile menu's share item (fourth_item -> showProfileSettings -> openShareDialog) starts a chooser over a text/plain ACTION_SEND. */
@RunWith(RobolectricTestRunner::class)
class ShareAppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theShareItemOffersTheAppsShareText() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ProfileMenuActivity::class.java, ProfileMenuActivity.createIntent(app)).setup().get()
        // The condition never holds, so this only idles for the given bound, letting the menu load
        // before its views are read.
        TestKit.idleUntil(10) { false }
        val item = activity.findViewById<ViewGroup>(R.id.fourth_item)
        assertEquals(app.getString(R.string.profile_menu__share_text), (item.getChildAt(0) as TextView).text)
        // Every other item of the menu shows a word too.
        assertTrue(listOf(R.id.second_item, R.id.third_item, R.id.fifth_item, R.id.sixth_item, R.id.fll_meldetro_profile)
            .all { (activity.findViewById<ViewGroup>(it).getChildAt(0) as? TextView)?.text?.isNotBlank() == true })
        item.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT; the !! fails the test if that
        // extra is absent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(app.getString(R.string.share), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(app.getString(R.string.profile_menu__share_text), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theShareAppLinkHandsTheMainScreenTheAppsLinkToShare() {
        // What DeepLinkRouter puts in MainActivity's extras for syredex://app/shareApp (MainFragment shares it as showSnackbar's url).
        val link = RuntimeEnvironment.getApplication().getString(R.string.share_app_title)
        // Each recorded call is a method name paired with its argument list, so showSnackbar with
        // the link as its one argument matches the expected pair.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        App.appComponent().mainFragmentPresenter().apply {
            // The arguments are set before attachView, and the assertion expects the snackbar call
            // to come from that attach.
            setArguments(bundleOf("EXTRA_NOTIFICATION_SHARE_LINK" to link))
            attachView(TestKit.recordingView<MainView>(calls))
        }
        assertTrue(calls.toString(), "showSnackbar" to listOf(link) in calls)
        assertTrue(link, link.startsWith("https://"))
    }
}
