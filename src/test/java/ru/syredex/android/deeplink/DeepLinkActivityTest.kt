/*
 * Runs the registration script, then opens a syredex link as if it came from outside. It then
 * checks which activity is resumed on top and which address its web view loaded.
 */
package ru.syredex.android.deeplink

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import start.REGISTER
import start.Start

/** Links opened from outside go through DeepLinkActivity and DeepLinkRouter to their screens. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }


    @Test
    fun theNotificationsLinkOpensTheNotificationsPage() {
        val s = Start()
        s.run("$REGISTER;open:syredex://app/notifications")
        assertTrue(s.top().javaClass.name, s.top() is UserNotificationsActivity)
        // walk lists the views under the decor view; single() fails unless there is exactly one
        // WebView.
        val web = s.walk(s.top().window.decorView).filterIsInstance<WebView>().single()
        // lastLoadedUrl is recorded by the Robolectric shadow, so the address is checked without
        // any page being fetched.
        assertEquals("https://communications.app.example", shadowOf(web).lastLoadedUrl)
    }
}
