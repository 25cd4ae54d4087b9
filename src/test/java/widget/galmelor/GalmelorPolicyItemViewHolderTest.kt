package widget.galmelor

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** The OSAGO widget in the feed: a new user's car shows with its policy, and the policy's info icon opens GalmelorInfoDialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalmelorPolicyItemViewHolderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun feedShowsTheCarsPolicyAndItsInfo() {
        val start = Start()
        start.run("$REGISTER;tap:Feed;see:ХХХ 0123456789")
        // the policy number is laid out inside the widget, not pushed past its end
        val number = start.walk(start.top().window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "ХХХ 0123456789" }
        assertTrue(number.height > 0 && number.bottom <= (number.parent as View).height)
        val texts = start.steps("tap:#imageThird")
        assertTrue(texts.toString(), texts.containsAll(listOf("А123ВС", "77", "ХХХ 0123456789")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Is this information wrong?", "The policy is not mine")))
    }
}
