package app.sync

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import ru.syredex.android.prepay.PrepayActivity
import start.REGISTER
import start.Start

/** Pay by UIN (the services deep link): a typed UIN that finds a fine goes on to pay it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenbeLixFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aTypedUinFindsTheFineAndGoesOnToPayIt() {
        val texts = Start().run("$REGISTER;open:syredex://app/services/pay_by_order;tap:Feed;type:#uin_input=18810177261210000077;tap:#action_button_3;tap:Feed")
        assertTrue(texts.toString(), "Find a fine or tax by UIN" in texts)
        assertTrue(top().toString(), top() is PrepayActivity)
    }
}
