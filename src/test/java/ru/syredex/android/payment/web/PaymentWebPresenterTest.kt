package ru.syredex.android.payment.web

import app.payment4.PaymentWebFragment
import app.payment4.WebPageView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.Person
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** Job: pay by card through the bank's web form (PaymentWebFragment's presenter, POST v1/payment/card, status, finish). */
@RunWith(RobolectricTestRunner::class)
class PaymentWebPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    private fun status(user: Int, fineId: Long) =
        call("GET", backend.Backend.apiUrl() + "payment/paymentOrderFileStatus?fineId=$fineId&type=fine", user)

    private lateinit var presenter: PaymentWebPresenter

    /** The presenter's subscriptions (its five-minute payment timer among them) end with the test. */
    @After
    fun destroy() {
        if (this::presenter.isInitialized) presenter.onDestroy()
    }

    private fun logs(): List<String> = App.appComponent().database().openHelper.readableDatabase.query("SELECT log FROM logs").use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }

    /** Starts a card payment of [fineId] as the web screen does; answers the bank's page address. */
    private fun start(fineId: Long, calls: MutableList<Pair<String, List<Any?>>>): String {
        val data = PaymentData(
            fineIds = listOf(fineId), orderIds = emptyList(), taxIds = emptyList(), type = DebtType.FINE,
            person = Person(surname = "Иванов", name = "Иван", patronymic = "Иванович"), fullAmount = 303000L, feeAmount = 3000L,
            paymentSystem = "standin", merchant = null, cardAuthMethods = emptyList(), startPaymentFromScreen = "test", isSaveCard = true,
        )
        presenter = App.appComponent().paymentWebPresenter()
        presenter.restoreFromBundle(PaymentWebFragment.createArgs(data, null))
        presenter.attachView(recordingView<WebPageView>(calls))
        idleUntil { calls.any { it.first == "loadWebPage" } }
        return calls.first { it.first == "loadWebPage" }.second[0] as String
    }

    /** Starts a card payment of [fineId] as the web screen does, answers the bank's page, and lets the app check the status. */
    private fun pay(fineId: Long, bankAnswer: String) {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val gate = start(fineId, calls)
        // The user answers on the bank's page; the page then lands on step2.jsp, which the WebView reports.
        val step2 = "$gate/step2.jsp?result=$bankAnswer"
        call("GET", step2, null)
        presenter.onPageFinished(false, step2)
        idleUntil { calls.any { it.first == "destroyWebView" } }
        assertTrue(calls.map { it.first }.toString(), calls.any { it.first == "destroyWebView" })
        // The finished page is written to the app's log.
        idleUntil { logs().any { step2 in it } }
        assertTrue(logs().toString(), logs().any { step2 in it })
    }

    @Test
    fun cardPaidOnTheBankPageIsFinishedAndTheFineIsPaid() {
        val user = registerUser()
        assertTrue(status(user, 5002L).contains("\"ppStatus\":2"))
        pay(5002L, "ok")
        idleUntil { status(user, 5002L).contains("\"ppStatus\":1") }
        assertTrue(status(user, 5002L).contains("\"ppStatus\":1"))
        // The card is kept (isSaveCard): the saved-card list answers it.
        assertTrue(call("GET", backend.Backend.paymentUrl() + "recurring/info?isTax=false&paymentSystem=standin", user).contains("transaction_id"))
    }

    @Test
    fun cardDeclinedOnTheBankPageLeavesTheFineUnpaid() {
        val user = registerUser()
        pay(5001L, "fail")
        Thread.sleep(300)
        assertTrue(status(user, 5001L).contains("\"ppStatus\":2"))
    }

    @Test
    fun onlyTheBankPagesLastStepEndsThePayment() {
        registerUser()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val gate = start(5002L, calls)
        // The card form itself finishing loading hides the progress and leaves the payment open.
        presenter.onPageFinished(false, gate)
        idleUntil(10) { false }
        assertTrue(calls.map { it.first }.toString(), calls.none { it.first == "destroyWebView" || it.first == "showLoading" && it.second[0] == R.string.payment_checking_payment })
        assertTrue(calls.last { it.first == "showWebProgress" }.second[0] == false)
    }
}
