/*
 * Opens the calendar deep link after registering, then looks for the page among every window
 * attached, not only the top activity's, because the screen shows over the main screen. It reads
 * WindowManagerGlobal's private list of root views by reflection, walks each tree, and keeps the
 * last loaded URL of each WebView that is shown.
 */
package app.passport.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** The calendar permission screen from its deep link (DL app/calendar -> CalendarScreen over the main screen, its web page). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalendarScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * Depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun deepLinkShowsTheCalendarPageOverTheMainScreen() {
        Start().run("$REGISTER;open:syredex://app/calendar")
        @Suppress("UNCHECKED_CAST")
        val roots = Class.forName("android.view.WindowManagerGlobal").let { g ->
            g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>
        }
        val pages = roots.flatMap { walk(it) }.filterIsInstance<WebView>().filter { it.isShown }.map { shadowOf(it).lastLoadedUrl }
        // The URLs found serve as the failure message; a null URL counts as no match.
        assertEquals(pages.toString(), true, pages.any { it?.startsWith("https://promo.service.example/calendar-permission") == true })
    }
}
