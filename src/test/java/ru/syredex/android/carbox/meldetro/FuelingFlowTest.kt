/*
 * follow pays an order through FuelPaymentTest and attaches a recording view to the app's meldetro
 * flow presenter. It starts the payment and waits for the card page, then detaches. Next it
 * completes the bank page on the local backend with the given result and reports that result.
 * Last, it reattaches a fresh view so polling goes on. The tests wait on that view for recorded
 * screens: success ends on the completion screen with volume and sum, failure on the error screen.
 */
package ru.syredex.android.carbox.meldetro

import app.meldetro.view.MeldetroView
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.carbox.meldetro.after_payment.error.FuelingErrorScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.carbox.meldetro.payment.types.FuelPaymentTest
import ru.syredex.android.carbox.meldetro.payment.webview.PaymentResult
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.location.LocationData
import start.RecordingView

/** Following the fuelling: the flow opens the card page, then follows the order's status to its end. */
@RunWith(RobolectricTestRunner::class)
class FuelingFlowTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /** Pays 1 000 ₽ by card, answers the bank page with [result], and follows the order as MeldetroFlowFragment does. */
        fun follow(result: String): RecordingView {
            val paid = FuelPaymentTest.pay(FuelPaymentTest.order())
            // The station's args are set before any view attaches, so the flow already knows the
            // station when the payment starts.
            val flow = App.appComponent.meldetroFlowPresenter().apply { setFuelTypesArgs(FuelTypesScreenArgs(401, "Нефтьмаг", LocationData(55.7525, 37.601))) }
            val view = RecordingView()
            val paying = view.of<MeldetroView>()
            flow.attachView(paying)
            flow.startPayment(paid)
            view.await("openCardWebviewScreen")
            // Detaching here stands in for leaving the app for the bank page, so the presenter
            // receives the result while no view is attached.
            flow.detachView(paying)
            // Loading this address tells the backend how the bank page ended, so the order status
            // it serves afterwards matches the result.
            URL(paid.paymentUrl + "/done?result=$result").readText()
            flow.onPaymentResult(if (result == "ok") PaymentResult.SUCCESS else PaymentResult.FAIL)
            // Back from the bank page the flow's view attaches again, and polling resumes.
            val shown = view.of<MeldetroView>()
            flow.attachView(shown)
            return view
        }
    }

    @Test
    fun paidOrderIsFuelledAndCompleted() {
        val view = follow("ok")
        view.await("openFuelingProcessScreen")
        val done = view.await("openJalsaLioScreen")[0] as PaymentArgs
        // 100 000 kopecks is the 1 000 ₽ that was paid. The volume is whatever the backend reports
        // for the completed order.
        assertEquals(18_553L, done.milliliters)
        assertEquals(100_000L, done.sumInKopecks)
    }

    @Test
    fun declinedPaymentShowsTheErrorScreen() {
        val error = follow("fail").await("openErrorScreen")[0] as FuelingErrorScreenArgs
        assertEquals("Оплата не прошла", error.errorMessage)
    }
}
