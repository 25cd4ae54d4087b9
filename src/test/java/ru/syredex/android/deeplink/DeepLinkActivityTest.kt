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
        s.run("type:#etNumber=А123ВС;type:#etRegion=77;tap:#button_2;type:#input_field=7700123456;tap:#button_2;tap:#caption_view;open:syredex://app/notifications")
        assertTrue(s.top().javaClass.name, s.top() is UserNotificationsActivity)
        val web = s.walk(s.top().window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://communications.app.example", shadowOf(web).lastLoadedUrl)
    }
}
