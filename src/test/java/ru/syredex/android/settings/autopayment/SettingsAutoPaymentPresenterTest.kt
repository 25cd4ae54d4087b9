/*
 * Follows one autopayment through three presenters: it is set up for the car REGISTER adds, it
 * shows in the list, and it is turned off and on from its details. Each presenter comes fresh from
 * the app component with a recording view, and the test waits on a named view call before each
 * next step. The nested open() rebuilds the list each time, clicks its single row, turns the
 * chosen AutoPayment into details arguments through
 * SettingsAutoPaymentDetailsActivity.createIntent, and returns the item, the details presenter and
 * its recorded calls. The statuses read back therefore come from what was stored, not from an
 * earlier presenter.
 */
package ru.syredex.android.settings.autopayment

import androidx.core.os.bundleOf
import autopayment.AutoPaymentItem
import autopayment.AutoPaymentListView
import autopayment2.AutoPaymentView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsActivity
import ru.syredex.android.settings.autopayment.details.SettingsAutoPaymentDetailsPresenter
import ru.syredex.android.settings.autopayment.registration.AutoPaymentRegistrationView
import start.REGISTER
import start.Start
import start.TestKit.idleUntil
import start.TestKit.recordingView

/** Job: set up autopayment for a car, see it listed and turn it off (registration, list and details presenters; AutoPaymentApi configurations, disable). */
@RunWith(RobolectricTestRunner::class)
class SettingsAutoPaymentPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun anAutopaymentSetUpForTheCarIsListedAndTurnsOff() {
        Start().run(REGISTER)
        val registration = App.appComponent().settingsAutoPaymentRegistrationPresenter()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        registration.attachView(recordingView<AutoPaymentRegistrationView>(calls))
        // registerAutoPayment is called only after showConfirmation, once the registration screen
        // has loaded.
        idleUntil { calls.any { it.first == "showConfirmation" } }
        registration.registerAutoPayment()
        idleUntil { calls.any { it.first == "setAutoPaymentState" } }
        // The last setAutoPaymentState must carry true.
        assertEquals(true, calls.last { it.first == "setAutoPaymentState" }.second[0])

        val list = App.appComponent().settingsAutoPaymentPresenter()
        val listCalls = mutableListOf<Pair<String, List<Any?>>>()
        list.attachView(recordingView<AutoPaymentListView>(listCalls))
        idleUntil { listCalls.any { it.first == "showItems" } }
        // Exactly one item means the new autopayment is listed, and listed once.
        assertEquals(1, (listCalls.last { it.first == "showItems" }.second[0] as List<*>).size)

        // Its row opens the details (as the list screen hands them on), which turn it off and on again; the list, opened
        // anew each time, reads back what was stored (without a saved card, an autopayment turned on stays inactive).
        fun open(): Triple<AutoPayment, SettingsAutoPaymentDetailsPresenter, List<Pair<String, List<Any?>>>> {
            val list = App.appComponent().settingsAutoPaymentPresenter()
            val listCalls = mutableListOf<Pair<String, List<Any?>>>()
            list.attachView(recordingView<AutoPaymentListView>(listCalls))
            idleUntil { listCalls.any { it.first == "showItems" } }
            // single() fails unless the list holds exactly one item.
            val item = (listCalls.last { it.first == "showItems" }.second[0] as List<*>).single() as AutoPaymentItem
            list.itemClicked(item, bundleOf("extra_id" to item.id))
            // The row click hands its AutoPayment to the view through openDetails, and that object
            // becomes the details screen's argument.
            val chosen = listCalls.last { it.first == "openDetails" }.second[0] as AutoPayment
            val args = SettingsAutoPaymentDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), chosen).extras
            val shown = mutableListOf<Pair<String, List<Any?>>>()
            // Arguments are restored before attachView, so the details are shown for the chosen
            // autopayment.
            val details = App.appComponent().settingsAutoPaymentDetailsPresenter().apply { restoreState(args) }
            details.attachView(recordingView<AutoPaymentView>(shown))
            return Triple(chosen, details, shown)
        }

        val (set, details, shown) = open()
        assertEquals(AutoPayment.Status.INACTIVE, set.status)
        // The first argument of the only fillCurrentItemInfo call is false for this inactive
        // autopayment.
        assertEquals(false, shown.single { it.first == "fillCurrentItemInfo" }.second[0])
        details.disableAutoPayment()
        // finishAction marks the end of the disable request; only then is the list reopened.
        idleUntil { shown.any { it.first == "finishAction" } }
        val (off, offDetails, offShown) = open()
        assertEquals(AutoPayment.Status.DISABLED, off.status)
        // Toggling a disabled autopayment turns it on again, which the next open reads back as
        // INACTIVE.
        offDetails.toggleAutoPayment()
        idleUntil { offShown.any { it.first == "finishAction" } }
        assertEquals(AutoPayment.Status.INACTIVE, open().first.status)
    }
}
