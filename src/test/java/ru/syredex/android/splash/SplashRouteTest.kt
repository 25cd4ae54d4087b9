package ru.syredex.android.splash

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.webview.FullscreenWebViewActivity
import ru.syredex.android.main.MainActivity
import ru.syredex.android.registration.RegistrationActivity
import ru.syredex.android.splash.after.WebViewAfterSplashFragment
import start.REGISTER
import start.Start
import start.TestKit

/** Where the splash leads by the features the backend switches on (-Dbackend.features in the stand-in). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @After
    fun features() {
        System.clearProperty("backend.features")
    }

    /** Runs the start; answers the activity on top after the last step. */
    private fun top(steps: String): Activity = Start().also { it.run(steps) }.top()

    private fun welcomeShown() = App.appComponent.preferences().getBoolean("pref_was_shown_welcome", false)

    @Test
    fun theWelcomeSlidesLeadToRegistration() {
        System.setProperty("backend.features", "424")
        // four slides, then the fifth's "Sign in"
        val after = top("tap:#btn_next;tap:#btn_next;tap:#btn_next;tap:#btn_next;tap:Sign in")
        assertEquals(RegistrationActivity::class.java, after.javaClass)
        assertTrue(welcomeShown())
    }

    @Test
    fun theFirstWelcomeSlideShowsItsWords() {
        System.setProperty("backend.features", "424")
        // page 0 is reported only once the pager has room to lay it out
        val texts = Start().run("")
        assertTrue(texts.toString(), texts.containsAll(listOf("Fines by car and licence", "Next")))
    }

    @Test
    fun theTaxesSlidesAreSkippedAndShowOnlyOnce() {
        System.setProperty("backend.features", "305")
        val second = Start().run("tap:#btn_next")
        assertTrue(second.toString(), "Bailiff debts" in second)
        assertFalse(welcomeShown())
        assertEquals(RegistrationActivity::class.java, top("tap:Skip").javaClass)
        assertTrue(welcomeShown())
        // shown once: the next start goes to registration at once, 424 or not
        System.setProperty("backend.features", "424,305")
        assertEquals(RegistrationActivity::class.java, top("").javaClass)
    }

    @Test
    fun aFullScreenPromoOpensAfterTheSplashOfAReturningUserAndClosesToTheMainScreen() {
        Start().run(REGISTER)
        // feature 10002 names the stand-in's full-screen sale placement
        System.setProperty("backend.features", "10002")
        val start = Start()
        start.run("")
        assertEquals(FullscreenWebViewActivity::class.java, start.top().javaClass)
        // closed, the promo leaves the main screen (the splash is gone)
        start.steps("back")
        assertEquals(MainActivity::class.java, start.top().javaClass)
        System.clearProperty("backend.features")
        assertEquals(MainActivity::class.java, top("").javaClass)
    }

    @Test
    fun theWebPageAfterTheSplashClosesToTheMainScreen() {
        // a user with a car whose app stopped before the main screen showed
        Start().run(REGISTER)
        App.appComponent.preferences().putBoolean("pref_main_screen_was_open", false)
        System.setProperty("backend.features", "441")
        val splash = top("") as FragmentActivity
        val page = TestKit.fragments(splash.supportFragmentManager).filterIsInstance<WebViewAfterSplashFragment>().single()
        val webView = Start().walk(page.requireView()).filterIsInstance<WebView>().single()
        assertTrue(shadowOf(webView).lastLoadedUrl, shadowOf(webView).lastLoadedUrl.endsWith("/static/welcome"))

        // the page's close link
        val close = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("syredex://action/close")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, close))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }
}
