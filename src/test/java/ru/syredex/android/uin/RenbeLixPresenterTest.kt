package ru.syredex.android.uin

import app.sync.UinView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.syredex.android.fines.details.ZenneRoPresenterTest.Companion.top
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.PrepayActivity
import start.REGISTER
import start.RecordingView
import start.Start

/** submitUin: a UIN the backend doesn't know keeps the search open with the backend's own answer; an unpaid tax's goes on to pay it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RenbeLixPresenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun aUinThatFindsNothingStaysOnTheSearchWithTheBackendsAnswer() {
        val texts = Start().run("$REGISTER;open:syredex://app/services/pay_by_order;type:#uin_input=18810177261299999999;tap:#action_button_3;see:Check the UIN and try again")
        assertTrue(texts.toString(), "Начисление с УИН 18810177261299999999 не найдено" in texts && "Check the UIN and try again" in texts)
        assertTrue(top().toString(), top() is RenbeLixActivity)
    }

    /** A number with a tax code in its middle but not at its start is no UIN: the field says so and nothing is searched. */
    @Test
    fun aUinThatOnlyHoldsATaxCodeInItsMiddleIsRejectedAtTheField() {
        val texts = Start().run("$REGISTER;open:syredex://app/services/pay_by_order;type:#uin_input=77718810177261299999;tap:#action_button_3;see:Enter a valid UIN")
        assertTrue(texts.toString(), "Enter a valid UIN" in texts && texts.none { "77718810177261299999 не найдено" in it })
        assertTrue(top().toString(), top() is RenbeLixActivity)
    }

    @Test
    fun aTaxUinThatFindsAnUnpaidTaxGoesOnToPayIt() {
        Start().run("$REGISTER;tap:Taxes;tap:UIN;type:#input_field_2=18210177260000067890;tap:Next")
        assertTrue(top().toString(), top() is PrepayActivity)
    }

    /** The terms line under the UIN field keeps its state when the screen's view comes back (the phone turned). */
    @Test
    fun theTermsLineComesBackWithTheView() {
        val presenter = App.appComponent.renbeLixPresenter()
        val view = RecordingView()
        val first = view.of<UinView>()
        presenter.attachView(first)
        val shown = view.await("showOffer")
        presenter.detachView(first)
        presenter.attachView(view.of<UinView>())
        assertEquals(listOf(shown, shown), view.calls.filter { it.first == "showOffer" }.map { it.second })
    }
}
