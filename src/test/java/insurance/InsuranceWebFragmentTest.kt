/*
 * Adds InsuranceWebFragment to a bare activity's content view and waits until the first WebView in
 * its hierarchy has loaded a URL. It then compares that URL with the expected page address.
 */
package insurance

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.TestKit

/** The insurance tab: InsuranceWebFragment opens the insurance web page. */
@RunWith(RobolectricTestRunner::class)
class InsuranceWebFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * WebView it meets, or null when there is none.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun tabLoadsThePolicyPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, InsuranceWebFragment.newInstance()).commitNow()
        // The WebView can appear or start loading after commitNow, so the test idles until
        // Robolectric's shadow records a loaded URL.
        TestKit.idleUntil { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals("https://policy.example", shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)
    }
}
