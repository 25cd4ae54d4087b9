/*
 * Drives the app from a fresh start through adding a car by plate, region and STS number, then
 * opens the profile by deep link and checks which blocks of the policy tile are shown and where
 * its button leads.
 */
package app.documents

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.R
import start.Start

/** The policy tile in "My cars": a car with no valid policy shows only its buy block, whose button opens the insurance tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PolicyViewHolderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theTileShowsOnlyItsStatusBlock() {
        val start = Start()
        start.run("type:#etNumber=А777АА;type:#etRegion=99;tap:#button_2;type:#input_field=9977000111;tap:#button_2;" +
            "tap:#caption_view;tap:#image_first_3;open:syredex://app/profile")
        // Ids of every view under the top activity's window that is actually shown.
        val shown = start.walk(start.top().window.decorView).filter { it.isShown }.map { it.id }
        assertTrue(R.id.bottom_text_1 in shown && R.id.bottom_button_1 in shown)
        val otherBlocks = listOf(R.id.bottom_text_2, R.id.bottom_button_2, R.id.bottom_text_3, R.id.bottom_detail_button_3,
            R.id.bottom_help_button_3, R.id.bottom_text_4, R.id.bottom_text_5, R.id.bottom_button_5, R.id.bottom_text_6, R.id.bottom_button_6)
        assertEquals(emptyList<Int>(), otherBlocks.filter { it in shown })
        // MainActivity on top means the button left the profile for the main screen.
        start.steps("tap:Buy a policy")
        assertEquals("MainActivity", start.top().javaClass.simpleName)
    }
}
