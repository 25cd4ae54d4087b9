package ru.syredex.android.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity
import ru.syredex.android.registration.Screens
import ru.syredex.android.splash.SplashActivity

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

    private fun registered(): Screens {
        val s = Screens()
        return s.launch(Intent(s.app, SplashActivity::class.java).setAction(Intent.ACTION_MAIN))
            .type("etNumber", "А123ВС").type("etRegion", "77").tap("button_2")
            .type("input_field", "7700123456").tap("button_2").tap("caption_view")
    }

    private fun open(s: Screens, link: String) =
        s.launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(s.app, DeepLinkActivity::class.java))

    private fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theNotificationsLinkOpensTheNotificationsPage() {
        val s = registered()
        open(s, "syredex://app/notifications")
        assertTrue(s.top().javaClass.name, s.top() is UserNotificationsActivity)
        val web = walk(s.top().window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://communications.app.example", shadowOf(web).lastLoadedUrl)
    }
}
