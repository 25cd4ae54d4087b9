package ru.syredex.android.payment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.ui.items.CheckableItem
import app.ui.items.PaymentItem
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.success.UinInfoView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.Person
import start.REGISTER
import start.Start
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView
import success.PaymentSuccessFragment

/**
 * Job: pay a fine by card from the start: the prepay link opens the prepay page, its card link the bank's page
 * (PrepayWebFragment, PaymentWebFragment), the bank's answer the result screen (PaymentSuccessFragment, PaymentErrorFragment,
 * QuaveTroFragment while the bank has not answered).
 */
@RunWith(RobolectricTestRunner::class)
class CardPaymentFromStartTest {

    companion object {
        const val PAY_BY_CARD = "$REGISTER;open:syredex://app/finelist/prepay?fine_ids=5002;web:#card"

        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun fineStatus(id: Long) =
        App.appComponent().database().fineDao().loadById(id).subscribeOn(Schedulers.io()).blockingGet().fineStatus

    @Test
    fun aFinePaidOnTheBankPageShowsTheSuccessScreenAndIsPaid() {
        // The page's card link names the debts the user unticked (here 5001); the payment covers the others.
        val texts = Start().run("$REGISTER;open:syredex://app/finelist/prepay?fine_ids=5001,5002;" +
            "web:syredex://action/card?ids=5001&type=fine&totalAmount=300000&totalFeeAmount=7500&paymentSystem=standin&isSaveCard=false;web:#pay;wait:2")
        // the rating prompt shows two seconds after the success screen
        assertTrue(texts.toString(), "How was the payment?" in texts && texts.any { it.startsWith("Transaction ") })
        // The fines list reloads after the payment and stores the fine as paid.
        idleUntil { fineStatus(5002L) == "paid" }
        assertEquals("paid", fineStatus(5002L))
        assertEquals("notpaid", fineStatus(5001L))
    }

    @Test
    fun aPaidOrdersDetailsNameTheOffenceOfItsFine() {
        Start().run("type:#etNumber=М456ОР;type:#etRegion=199;tap:#button_2;type:#input_field=9911654321;tap:#button_2;tap:#caption_view;" +
            "tap:#image_first_3;open:syredex://app/finelist/order?order_id=6001;see:Not paid, with the bailiffs;" +
            "open:syredex://app/finelist/prepay?order_ids=6001;web:#card;web:#pay")
        idleUntil { runCatching { fineStatus(5008L) }.getOrNull() == "paid" }
        // The result screen's details, once the order's fine is stored as paid.
        val data = PaymentData(
            fineIds = emptyList(), orderIds = listOf(6001L), taxIds = emptyList(), type = DebtType.FINE,
            person = Person(surname = "Петров", name = "Иван", patronymic = "Сергеевич"), fullAmount = 250000L, feeAmount = 6250L,
            paymentSystem = "standin", merchant = null, cardAuthMethods = emptyList(), startPaymentFromScreen = "test", isSaveCard = false,
        )
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = App.appComponent().paymentSuccessPresenter()
        presenter.onArgumentsReceived(PaymentSuccessFragment.createArguments(data, "1", null, null))
        presenter.attachView(recordingView<UinInfoView>(calls))
        fun shown() = calls.lastOrNull { it.first == "updateList" }?.second?.get(0) as List<*>?
        idleUntil { shown() != null }
        presenter.onItemAction(shown()!!.first { it is CheckableItem }!!, Bundle())
        assertEquals("Превышение скорости на 40–60 км/ч", shown()!!.filterIsInstance<PaymentItem>().single().data.subtitle)
        presenter.onDestroy()
    }

    @Test
    fun aCardDeclinedOnTheBankPageShowsTheErrorScreenAndTheFineStaysUnpaid() {
        val start = Start()
        val texts = start.run("$PAY_BY_CARD;web:#decline")
        assertTrue(texts.toString(), texts.any { it.startsWith("The payment did not go through") })
        // the amount shows on screen, the two buttons say what they do
        val amount = start.top().findViewById<View>(R.id.title_text_4)
        assertTrue(IntArray(2).also { amount.getLocationOnScreen(it) }[1] + amount.height <= amount.rootView.height)
        assertTrue(texts.toString(), "Cancel" in texts && "Contact support" in texts)
        assertEquals("notpaid", fineStatus(5002L))
    }

    @Test
    fun aPaymentTheBankHasNotAnsweredShowsThePreSuccessScreenAndStaysPending() {
        val start = Start()
        val texts = start.run("$PAY_BY_CARD;web:#wait")
        assertTrue(texts.toString(), "Fine paid" in texts && texts.any { it.startsWith("Transaction ") })
        // the "Pay other fines" button leaves the amount and status lines uncovered
        fun rect(id: Int) = start.top().findViewById<View>(id)
            .let { v -> IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        val button = rect(R.id.button_4)
        assertTrue(listOf(R.id.title_text_4, R.id.text_view3_2).none { Rect.intersects(rect(it), button) })
        // The payment waits at the stand-in (payment order status 0), unfinished.
        assertTrue(call("GET", backend.Backend.apiUrl() + "payment/paymentOrderFileStatus?fineId=5002&type=fine", null).contains("\"ppStatus\":0"))
    }
}
