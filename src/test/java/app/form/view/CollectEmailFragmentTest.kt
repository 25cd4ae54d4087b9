package app.form.view

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.REGISTER
import start.Start

/** Setting an e-mail from the feed: the OSAGO widget asks a user without one (syredex://action/add_email -> CollectEmailFragment; POST email). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectEmailFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun feedWidgetAsksForTheAddressAndSavesIt() {
        val texts = Start().run("$REGISTER;tap:Feed;tap:Получать полис на почту;type:#et_email=ivan@example.org;tap:#secondary_button;see:Your e-mail has been saved")
        assertTrue(texts.toString(), "Your e-mail has been saved" in texts)
    }
}
