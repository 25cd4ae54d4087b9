/*
 * Tests that tapping a bank in the SBP bank sheet sends a payment request to the backend, which is
 * started once for the class, and that the sheet reacts to the answer. Each test registers a user
 * and opens the sheet through open. open passes the presenter one bank and the payment data for
 * fine 5002 under the "banks" key, then attaches a view that records each call by name with its
 * arguments. The tests then check those recorded calls, the backend's payment status or the user's
 * stored events.
 */
package ru.syredex.android.prepay.paymethod

import androidx.core.os.bundleOf
import app.feature.prepay.SbpView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.BankItem
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.payment.entities.PaymentData
import ru.syredex.android.prepay.entity.Person
import ru.syredex.android.prepay.entity.SbpPaymentData
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** Job: pay by SBP through a chosen bank (SelectSbpBankPresenter; POST payment/sbp, then the status the bank's answer gives). */
@RunWith(RobolectricTestRunner::class)
class SelectSbpBankPresenterTest {

    /**
     * Backend.start runs once before all tests of the class, so every test uses the same backend
     * and its stored users.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * This is the only bank the sheet is given. Its second value is the package name the second
     * test expects in the reported event. Its icon URL is built from the running backend's API
     * URL.
     */
    private val bank = Bank("Локальный банк", "bank.local.standin", backend.Backend.apiUrl() + "img/bank-local.png", "bank100000000001")

    /** The bank sheet for fine 5002, its view recording into [calls]. */
    private fun open(calls: MutableList<Pair<String, List<Any?>>>): SelectSbpBankPresenter {
        // fullAmount 307500 is the fine's 300000 plus feeAmount 7500, which is 3075 ₽ in kopecks
        // with the fee included.
        val data = PaymentData(
            fineIds = listOf(5002L), orderIds = emptyList(), taxIds = emptyList(), type = DebtType.FINE,
            person = Person(surname = "Иванов", name = "Иван", patronymic = ""), fullAmount = 307500L, feeAmount = 7500L,
            paymentSystem = "standin", merchant = null, cardAuthMethods = emptyList(), startPaymentFromScreen = "test", isSaveCard = false,
        )
        val presenter = App.appComponent().selectSbpBankPresenter()
        // The arguments are set before the view attaches. The first test reads showBanks right
        // after attachView and expects it to hold the one bank passed here.
        presenter.setArguments(bundleOf("banks" to SbpPaymentData(listOf(bank), data, null)))
        presenter.attachView(recordingView<SbpView>(calls))
        return presenter
    }

    @Test
    fun choosingABankCreatesTheSbpPaymentAndHandsItsLinkToTheBank() {
        // registerUser's value is passed to call as the user for authorised requests. The second
        // test also uses it, as a number, to look the user up in the store.
        val user = registerUser()
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val presenter = open(calls)
        assertEquals(1, (calls.single { it.first == "showBanks" }.second[0] as List<*>).size)
        // The tap is followed by idleUntil, which waits for startSbpPayment to be recorded,
        // because the calls list is not read straight away.
        presenter.clickItem(BankItem(bank), bundleOf())
        idleUntil { calls.any { it.first == "startSbpPayment" } }
        // The SbpPaymentData handed to startSbpPayment carries the paymentId that the status query
        // needs and the paymentLink that plays the bank's page.
        val started = calls.single { it.first == "startSbpPayment" }.second[0] as SbpPaymentData
        // The payment waits for the bank (status 1) until the bank's page answers.
        val status = { call("GET", backend.Backend.apiUrl() + "payment/status?paymentId=${started.paymentId}&type=fine", user) }
        // status is a lambda, so each call makes a new GET. The check matches the raw JSON text,
        // including the exact spelling of the field and value.
        assertTrue(status().contains("\"paymentStatus\":1"))
        // A GET of step2.jsp with result=ok on the payment link, sent without a user, gives the
        // bank's answer. After it, the status reads 0.
        call("GET", started.paymentLink!! + "/step2.jsp?result=ok", null)
        assertTrue(status().contains("\"paymentStatus\":0"))
    }

    @Test
    fun choosingABankReportsItsPackageUnderTheBankPackageKey() {
        // get(null) reads the static store field of Backend through reflection. The user's events
        // list is fetched once here, and chosen searches that same list on every poll.
        val events = (backend.Backend::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null) as backend.Store)
            .userById(registerUser().toLong()).events
        open(mutableListOf()).clickItem(BankItem(bank), bundleOf())
        // An event matches when the text of its what entry contains the SBP bank click phrase.
        // firstOrNull returns null until such an event exists, and idleUntil polls on that.
        val chosen = { events.firstOrNull { "Firebase conversion click sbp bank" in it["what"].toString() } }
        idleUntil { chosen() != null }
        // The regex allows any whitespace around the colon and looks for bank_package with the
        // bank's package in the event's text form, whatever other keys the event has.
        assertTrue(chosen().toString(), Regex("\"bank_package\"\\s*:\\s*\"bank.local.standin\"").containsMatchIn(chosen().toString()))
    }

    @Test
    fun aPaymentRequestRefusedBringsTheBankListBack() {
        val user = registerUser()
        // The fine is paid by card meanwhile, so the SBP payment for it is refused.
        val api = backend.Backend.apiUrl()
        // Fine 5002 is paid by card first: the card payment is created, the bank page answers
        // result=ok, and the payment is finished. This happens before the SBP request.
        val card = call("POST", api + "v1/payment/card", user, "ids%5B%5D=5002&type=fine&paymentSystem=standin")
        // The paymentId is taken from the raw JSON with a regex that allows whitespace. The !!
        // fails the test at once if no id is found.
        val id = Regex("\"paymentId\"\\s*:\\s*(\\d+)").find(card)!!.groupValues[1]
        call("GET", api + "v1/payment/gate/$id/step2.jsp?result=ok", null)
        call("POST", api + "v1/payment/finish", user, "paymentId=$id&type=fine")
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        open(calls).clickItem(BankItem(bank), bundleOf())
        // The bank's loading panel gives way to the list again.
        idleUntil { calls.count { it.first == "showBanks" } == 2 }
        // Only names starting with showBank are kept, in order: the list on attach, the loading
        // panel on the tap, then the list again after the refusal.
        assertEquals(listOf("showBanks", "showBankLoading", "showBanks"), calls.map { it.first }.filter { it.startsWith("showBank") })
    }
}
