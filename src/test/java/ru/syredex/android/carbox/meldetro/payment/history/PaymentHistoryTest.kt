package ru.syredex.android.carbox.meldetro.payment.history

import app.history.PaymentHistoryView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.carbox.meldetro.FuelingFlowTest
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
        FuelingFlowTest.follow("ok").await("openJalsaLioScreen")
        val presenter = App.appComponent.paymentHistoryPresenter()
        val view = RecordingView()
        presenter.attachView(view.of<PaymentHistoryView>())
        val item = (view.await("showPaymentItems")[0] as List<*>).filterIsInstance<PaymentHistoryItemVO>().first()
        assertEquals(listOf("Нефтьмаг", "АИ-92", "ул. Новый Арбат, 2"), listOf(item.brand, item.fuelName, item.address))
        assertEquals(18_553L, item.fueledInMilliliters)
        presenter.onItemClick(item, android.os.Bundle.EMPTY)
        assertEquals(item, view.await("openPaymentDetailsScreen")[0])
    }

    /** Back on a payment's details sheet closes the sheet, as on a device, and leaves the history showing. */
    @Test
    fun backClosesThePaymentDetails() {
        FuelingFlowTest.follow("ok").await("openJalsaLioScreen")
        val texts = Start().run("open:syredex://app/help;tap:Cards and payments;tap:Payment history;tap:Нефтьмаг;back")
        assertTrue(texts.toString(), "Payment history" in texts && "ул. Новый Арбат, 2" !in texts)
    }
}
