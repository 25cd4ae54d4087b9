/*
 * Checks the fullscreen stories screen under Robolectric, with the backend started once for the
 * whole class. The first test builds the activity for source "main" and idles the main looper
 * until some TextView shows. It then checks which story text is visible and that there are two
 * segment views. The second test drives StoriesProgressView on its own: it moves forward, then
 * back, and reads which bars stay full.
 */
package ru.syredex.android.storiesfullscreen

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
import ru.syredex.android.R
import ru.syredex.android.storiesfullscreen.view.StoriesProgressView

/** The stories screen loads GET fullscreenStories for its source and plays its stories, one progress bar each. */
@RunWith(RobolectricTestRunner::class)
class FullscreenStoriesActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            // Runs once before any test, so the activity's request has a server to answer it.
            backend.Backend.start(0)
        }
    }

    /**
     * Depth-first, each parent before its children; a view that is not a ViewGroup yields only
     * itself.
     */
    private fun walk(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theStoriesOfTheSourcePlay() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            FullscreenStoriesActivity::class.java, FullscreenStoriesActivity.createIntent(app, source = "main")
        ).setup().get()
        var texts = emptyList<String>()
        // The answer comes on another thread, so the loop idles the looper and sleeps 50 ms per
        // round, giving up after 600 rounds (about 30 seconds).
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            // isShown holds only when the view and all its ancestors are visible and attached.
            texts = walk(activity.window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
            if (texts.isNotEmpty()) break
            Thread.sleep(50)
        }
        // the stories play on (Robolectric's clock runs the progress bars quickly): one of the two shows
        assertTrue(texts.toString(), "Скидка 50% на штрафы" in texts || "Налоги по ИНН" in texts)
        // One segment per story, so two segments means both stories reached the bar.
        val segments = walk(activity.window.decorView).filterIsInstance<ru.syredex.android.storiesfullscreen.view.StorySegmentView>()
        assertEquals(2, segments.size)
    }

    @Test
    fun seekingBackEmptiesTheBarsFromThePositionOn() {
        val progress = StoriesProgressView(RuntimeEnvironment.getApplication())
        progress.setStoriesCount(3)
        // Going to the third story first means the earlier bars have run before the jump back to
        // the first.
        progress.seekTo(2)
        progress.seekTo(0)
        // the first story runs again; none of the three bars stays full
        val full = walk(progress).filterIsInstance<ru.syredex.android.storiesfullscreen.view.StorySegmentView>()
            .map { it.findViewById<View>(R.id.maxProgress).visibility == View.VISIBLE }
        // A bar counts as full while its maxProgress child is VISIBLE.
        assertEquals(listOf(false, false, false), full)
    }
}
