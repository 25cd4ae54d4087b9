/*
 * Walks from entering the plate and STS, through skipping the licence, to invalidating a policy.
 * It then reads the confirmation sheet's three texts by id and checks that they stack top to
 * bottom, using HeadingsTest's shown and assertAbove. Finally it taps "Got it" and checks that the
 * title is gone.
 */
package elrerel

import android.widget.TextView
import app.ui.binding.HeadingsTest.Companion.assertAbove
import app.ui.binding.HeadingsTest.Companion.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import start.Start

/** The sheet after a policy is invalidated reads its title, what it says, then "Got it", which closes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ElreRelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theSheetReadsInOrderAndGotItClosesIt() {
        val start = Start()
        // These steps follow the same invalidation path as HeadingsTest and end with the accept
        // button that opens the sheet.
        start.run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;tap:#imageThird;tap:#acceptBtn")
        val words = listOf(R.id.buttonTitle, R.id.title, R.id.button).map { (start.shown(it) as TextView).text.toString() }
        assertEquals(listOf("Thank you for telling us", "We will no longer show this policy for the car", "Got it"), words)
        start.assertAbove(R.id.buttonTitle, R.id.title, R.id.button)
        // steps returns the texts shown after its last step, so the title's absence means the
        // sheet has closed.
        assertFalse(start.steps("tap:Got it").contains("Thank you for telling us"))
    }
}
