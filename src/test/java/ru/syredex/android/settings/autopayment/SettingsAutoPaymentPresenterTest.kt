package ru.syredex.android.settings.autopayment

import autopayment.AutoPaymentListView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import ru.syredex.android.settings.autopayment.registration.AutoPaymentRegistrationView
import start.REGISTER
import start.Start
import start.TestKit.idleUntil
import start.TestKit.recordingView

/** Job: set up autopayment for a car and see it listed (registration and list presenters; AutoPaymentApi configurations). */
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
    fun anAutopaymentSetUpForTheCarIsListed() {
        Start().run(REGISTER)
        val registration = App.appComponent().settingsAutoPaymentRegistrationPresenter()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        registration.attachView(recordingView<AutoPaymentRegistrationView>(calls))
        idleUntil { calls.any { it.first == "showConfirmation" } }
        registration.registerAutoPayment()
        idleUntil { calls.any { it.first == "setAutoPaymentState" } }
        assertEquals(true, calls.last { it.first == "setAutoPaymentState" }.second[0])

        val list = App.appComponent().settingsAutoPaymentPresenter()
        val listCalls = mutableListOf<Pair<String, List<Any?>>>()
        list.attachView(recordingView<AutoPaymentListView>(listCalls))
        idleUntil { listCalls.any { it.first == "showItems" } }
        assertEquals(1, (listCalls.last { it.first == "showItems" }.second[0] as List<*>).size)
    }
}
