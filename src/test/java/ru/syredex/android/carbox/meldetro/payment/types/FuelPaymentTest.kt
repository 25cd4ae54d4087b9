package ru.syredex.android.carbox.meldetro.payment.types

import meldetro.payment.ui.PaymentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import start.RecordingView
import start.TestKit

/** Paying for fuel: the payment types sheet loads the methods and its pay button creates the order (POST fuel/order). */
@RunWith(RobolectricTestRunner::class)
class FuelPaymentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }

        /** 1 000 ₽ of АИ-92 at column 1 of station 401, as the calculation screen hands it on. */
        fun order(sum: Long = 100_000) = PaymentScreenArgs(401, 1, "1", "a92", "АИ-92", 5390, OrderType.MONEY, FuelingType.ORDER_BEFORE, 0, sum)

        /** Pays [args] by the default method (a new card) and returns what the sheet hands back to the flow. */
        fun pay(args: PaymentScreenArgs): PaymentArgs {
            TestKit.registerUser()
            val presenter = App.appComponent.meldetroPaymentTypePresenter().apply { setArgs(args) }
            val view = RecordingView()
            presenter.attachView(view.of<PaymentView>())
            view.await("showPaymentItems")
            presenter.onPayClick()
            return view.await("backToCalculationScreen")[0] as PaymentArgs
        }
    }

    @Test
    fun payingByCardCreatesAnOrderWithItsPaymentPage() {
        val paid = pay(order())
        assertEquals(MeldetroPaymentType.Method.CARD, paid.paymentMethod)
        assertEquals(100_000L, paid.sumInKopecks)
        assertTrue(paid.orderId.isNotEmpty())
        assertTrue(paid.paymentUrl!!.endsWith("fuel/order/${paid.orderId}/pay"))
    }

    @Test
    fun aSumAboveTheStationsLimitGetsNoOrder() {
        assertEquals("", pay(order(sum = 2_000_000)).orderId)
    }
}
