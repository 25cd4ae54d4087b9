package ru.syredex.android.carbox.meldetro.payment.types

import meldetro.payment.ui.PaymentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.after_payment.info.OrderType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.main.MeldetroActivity
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs
import ru.syredex.android.common.app.App
import start.RecordingView
import start.Start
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

    /** A tap on Pay before the types arrive does nothing; once they show, Pay creates the order. */
    @Test
    fun payTappedBeforeTheTypesArriveWaitsForThem() {
        TestKit.registerUser()
        val presenter = App.appComponent.meldetroPaymentTypePresenter().apply { setArgs(order()) }
        val view = RecordingView()
        presenter.attachView(view.of<PaymentView>())
        presenter.onPayClick()
        view.await("showPaymentItems")
        presenter.onPayClick()
        assertTrue((view.await("backToCalculationScreen")[0] as PaymentArgs).orderId.isNotEmpty())
    }

    /** The sheet's "Receipt by e-mail" opens the receipt e-mail form: its Send stays greyed for an address the app can't take, and a tap on it sends none. */
    @Test
    fun aGreyedSendSendsNoAddress() {
        val s = Start()
        TestKit.registerUser()
        s.open(MeldetroActivity.createIntent(RuntimeEnvironment.getApplication()))
        s.steps("tap:АИ-92;tap:#quiz_apply;back;tap:Нефтьмаг №12;tap:Choose;tap:I am at the station;tap:1;tap:Choose;tap:Next;tap:500;tap:Next;" +
            "tap:Receipt by e-mail;type:#code_input=иван@example.org;tap:Send")
        // time enough for a POST fuel/user/email to reach the stand-in (it would take this address)
        TestKit.idleUntil(20) { "иван" in TestKit.get("fuel/user/info") }
        assertTrue(TestKit.get("fuel/user/info"), "иван" !in TestKit.get("fuel/user/info"))
    }
}
