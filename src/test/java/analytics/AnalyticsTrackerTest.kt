package analytics

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import start.TestKit

/** The analytics sinks (started by App through StartupInitializer): an event reaches the backend's POST userAction/tracking through ApiEventTracker. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @After
    fun popupsOff() {
        System.clearProperty("backend.popups")
    }

    @Test
    fun anEventTheAppEmitsReachesTheBackend() {
        // The stand-in offers a popup until the app reports its eventOnShow.
        System.setProperty("backend.popups", "true")
        TestKit.registerUser()
        val popups = { TestKit.get("popUps?appScreen=widgetlist") }
        assertTrue(popups(), "osago-reminder" in popups())
        App.appComponent().analyticsTracker().emitNamed("popup_osago_show")
        TestKit.idleUntil { "osago-reminder" !in popups() }
        assertFalse(popups(), "osago-reminder" in popups())
    }
}
