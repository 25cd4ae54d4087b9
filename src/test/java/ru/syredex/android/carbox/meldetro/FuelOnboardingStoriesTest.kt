/*
 * Builds DeepLinkActivity with a fuel VIEW intent for a registered user and polls until another
 * activity is started. It checks that this activity is FullscreenStoriesActivity. It then builds
 * that activity from the captured intent and polls until any shown TextView has text, accepting
 * either of two story texts.
 */
package ru.syredex.android.carbox.meldetro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.deeplink.DeepLinkActivity
import ru.syredex.android.storiesfullscreen.FullscreenStoriesActivity
import start.TestKit

/** The fuel link (syredex://app/fuel) before any filter is applied opens the fuel onboarding stories, which play the stories of that source. */
@RunWith(RobolectricTestRunner::class)
class FuelOnboardingStoriesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * Flattens the hierarchy in pre-order: the view first, then each child's subtree in turn.
     */
    private fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun fuelLinkPlaysTheFuelOnboardingStories() {
        TestKit.registerUser()
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syredex://app/fuel")).setClass(app, DeepLinkActivity::class.java)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        var started: Intent? = null
        // Polls up to 300 rounds of 50 ms, about 15 seconds. Each round runs the queued
        // main-looper tasks so that the deep link's work can post its start.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // The start may be issued by the activity or by the application context, so both
            // shadows are checked.
            started = shadowOf(deepLink).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(FullscreenStoriesActivity::class.java.name, started!!.component!!.className)

        // Building from the captured intent carries its extras over to the stories screen.
        val stories = Robolectric.buildActivity(FullscreenStoriesActivity::class.java, started).setup().get()
        var texts = emptyList<String>()
        // Same polling, up to 600 rounds. An empty list means no story text is shown yet.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            texts = walk(stories.window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
            if (texts.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertTrue(texts.toString(), "Оплата топлива в приложении" in texts || "Картой или через СБП" in texts)
    }
}
