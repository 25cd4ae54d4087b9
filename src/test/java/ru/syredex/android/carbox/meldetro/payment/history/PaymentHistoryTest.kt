/*
 * Checks the fuel payment history in three ways. Two tests first run the shared fuelling flow to
 * its end, so that the backend holds one completed payment. One of these reads it through the
 * history presenter, and the other reads it on screen after a walk through the help menu. The
 * third test builds the presenter by hand over a proxy ApiService that answers only the history
 * request. It checks that payments are grouped under month headers with the newer month first.
 */
package ru.syredex.android.carbox.meldetro.payment.history

import api2.ApiService
import app.history.PaymentHistoryInteractor
import app.history.PaymentHistoryView
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.history.ui.TextItem
import ru.syredex.android.carbox.meldetro.FuelingFlowTest
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location
import ru.syredex.android.carbox.meldetro.entity.history.HistoryPayment
import ru.syredex.android.carbox.meldetro.entity.history.MeldetroPaymentsHistoryResponse
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.common.app.App
import start.RecordingView
import start.Start

/** The fuel payment history lists a completed fuelling first, and a tap on it opens its details. */
@RunWith(RobolectricTestRunner::class)
class PaymentHistoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun completedFuellingIsListedAndOpens() {
        // Waiting for this call makes sure the fuelling is complete before the history is asked
        // for.
        FuelingFlowTest.follow("ok").await("openJalsaLioScreen")
        val presenter = App.appComponent.paymentHistoryPresenter()
        val view = RecordingView()
        presenter.attachView(view.of<PaymentHistoryView>())
        // The list mixes header items with payment items, so only the payments are kept, and the
        // first one is the completed fuelling.
        val item = (view.await("showPaymentItems")[0] as List<*>).filterIsInstance<PaymentHistoryItemVO>().first()
        assertEquals(listOf("Нефтьмаг", "АИ-92", "ул. Новый Арбат, 2"), listOf(item.brand, item.fuelName, item.address))
        // The volume is in millilitres: 18 553 ml.
        assertEquals(18_553L, item.fueledInMilliliters)
        presenter.onItemClick(item, android.os.Bundle.EMPTY)
        // The details screen gets the very item that was tapped.
        assertEquals(item, view.await("openPaymentDetailsScreen")[0])
    }

    /** Back on a payment's details sheet closes the sheet, as on a device, and leaves the history showing. */
    @Test
    fun backClosesThePaymentDetails() {
        FuelingFlowTest.follow("ok").await("openJalsaLioScreen")
        // The walk runs through the help menu to the history, opens the Нефтьмаг payment and then
        // presses back.
        val texts = Start().run("open:syredex://app/help;tap:Cards and payments;tap:Payment history;tap:Нефтьмаг;back")
        // The history title still shows and the details address no longer does, so back closed
        // only the details.
        assertTrue(texts.toString(), "Payment history" in texts && "ул. Новый Арбат, 2" !in texts)
    }

    /** Fuellings of two months of one year are listed each under its own month, the newer month first. */
    @Test
    fun eachMonthKeepsItsOwnFuellings() {
        // Builds a payment that differs from the other only in its id and date; all other fields
        // are fixed.
        fun paid(id: String, date: String) = HistoryPayment(id, HistoryPayment.Type.PAYMENT, "", "Нефтьмаг", date, 100_000L, "АИ-92",
            5_390L, 18_553L, null, "ул. Новый Арбат, 2", Location(55.7525, 37.601))
        val history = MeldetroPaymentsHistoryResponse(listOf(paid("1", "2024-03-05 10:00:00"), paid("2", "2024-04-07 10:00:00")))
        // A dynamic proxy implements ApiService: getFuelPaymentHistory returns the two payments,
        // and any other method fails the require with its name.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            require(method.name == "getFuelPaymentHistory") { method.name }
            Single.just(history)
        } as ApiService
        // The presenter and interactor are built by hand, so this test does not use the app's
        // component or the backend.
        val presenter = PaymentHistoryPresenter(PaymentHistoryInteractor(api))
        val view = RecordingView()
        presenter.attachView(view.of<PaymentHistoryView>())
        val items = view.await("showPaymentItems")[0] as List<*>
        // The expected list is the April header, payment 2, the March header, payment 1. The
        // 2024-04-07 payment comes before the 2024-03-05 one, each under its own month.
        assertEquals(listOf("апрель", "2", "март", "1"), items.map { if (it is TextItem) it.text else (it as PaymentHistoryItemVO).id })
    }
}
