package ru.syredex.android.prepay

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.name.FeeAmountInfo
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import start.REGISTER
import start.Start
import start.TestKit.idleUntil
import start.TestKit.recordingView

/** Job: choose what to pay and see the total with the service fee (PrepayActivity's arguments, PrepayPresenter, the prepay endpoints). */
@RunWith(RobolectricTestRunner::class)
class PrepayPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theTotalCarriesTheFeeAndFollowsTheSelection() {
        // A new user registers the car of STS 7700123456; its fines reach the app's database.
        Start().run(REGISTER)
        val args = PrepayActivity.buildIntent(
            RuntimeEnvironment.getApplication(), DebtType.FINE, fineIds = listOf(5001L, 5002L), openFrom = "test", clickEvent = "test",
        ).extras!!
        val presenter = App.appComponent().prepayPresenter().apply { initArguments(args) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<PrepayView>(calls))
        idleUntil { calls.any { it.first == "showPaymentList" } }
        fun list() = calls.last { it.first == "showPaymentList" }.second[0] as List<*>
        fun total() = list().filterIsInstance<FeeAmountInfo>().single()
        // Fine 5001 with its discount (250 ₽) and 5002 (3000 ₽); the stand-in's fee: 2.5 %, at least 30 ₽.
        assertEquals(25000L + 300000L, total().amount)
        assertEquals(8125L, total().fee)
        // Leaving the second fine out recounts the total.
        presenter.clickItem(list().filterIsInstance<payment.name.PaymentItem>().single { it.paymentId == 5002L }, null)
        assertEquals(25000L, total().amount)
        assertEquals(625L, total().fee)
    }
}
