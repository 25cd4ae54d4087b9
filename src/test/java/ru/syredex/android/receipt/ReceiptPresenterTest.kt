/*
 * Checks the receipt screen of fine 5002: its paid mark, a failing refresh, and its save and share
 * buttons. Each open() builds the extras exactly as ReceiptActivity.createIntent does, restores
 * them into a new presenter from the app component, attaches a recording view and returns once the
 * status load has ended. The first test pays the fine through the backend's card, gate and finish
 * calls between two opens, so the second presenter reads the new status. The last test drives the
 * real activity through Start instead of the presenter.
 */
package ru.syredex.android.receipt

import android.content.Intent
import android.view.View
import app.documents.view.ScreenView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.DebtType
import start.Start
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** Job: the receipt / payment order of a paid fine (ReceiptActivity's arguments, ReceiptPresenter; GET payment/paymentOrderFile and its status). */
@RunWith(RobolectricTestRunner::class)
class ReceiptPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    /**
     * Set by each open(), so tests that call presenter methods must call open() first.
     */
    private lateinit var presenter: ReceiptPresenter

    private fun open(): MutableList<Pair<String, List<Any?>>> {
        val url = backend.Backend.apiUrl() + "payment/paymentOrderFile?fineId=5002&type=fine"
        val args = ReceiptActivity.createIntent(RuntimeEnvironment.getApplication(), url, 5002L, DebtType.FINE).extras
        presenter = App.appComponent().receiptPresenter().apply { restoreState(args) }
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<ScreenView>(calls))
        // The first setSuccessResultVisibility marks the end of the status load; the calls made up
        // to that point are returned.
        idleUntil { calls.any { it.first == "setSuccessResultVisibility" } }
        return calls
    }

    @Test
    fun thePaymentOrderShowsPaidOnlyOnceThePaymentIsFinished() {
        val user = registerUser()
        // Not paid yet: no success mark.
        assertEquals(listOf(false), open().filter { it.first == "setSuccessResultVisibility" }.map { it.second[0] })
        val api = backend.Backend.apiUrl()
        // ids%5B%5D is ids[] form-encoded; the response is JSON text.
        val payment = call("POST", api + "v1/payment/card", user, "ids%5B%5D=5002&type=fine&paymentSystem=standin")
        // Pulls the numeric paymentId out of the JSON text; the !! fails the test if the payment
        // was not created.
        val id = Regex("\"paymentId\"\\s*:\\s*(\\d+)").find(payment)!!.groupValues[1]
        // The gate step is called with no user, as a payment page would be, and it must come
        // before finish.
        call("GET", api + "v1/payment/gate/$id/step2.jsp?result=ok", null)
        call("POST", api + "v1/payment/finish", user, "paymentId=$id&type=fine")
        // A fresh open() makes a new presenter, so exactly one true shows that the status was read
        // again after payment.
        assertEquals(listOf(true), open().filter { it.first == "setSuccessResultVisibility" }.map { it.second[0] })
    }

    @Test
    fun refreshingWhileThePaymentIsPendingEndsTheLoadingAndShowsTheError() {
        registerUser()
        val calls = open()
        // The payment order exists only once paid, so the refresh fails; its loading must not stay over the screen.
        presenter.refreshStatus()
        idleUntil { calls.any { it.first == "showError" } }
        // Of the loading and content calls, the last must be showContent, otherwise the loading
        // would stay over the error.
        assertEquals("showContent", calls.last { it.first == "showLoading" || it.first == "showContent" }.first)
    }

    @Test
    fun theReceiptsButtonsSaveThePdfAndShareItsLink() {
        val url = backend.Backend.apiUrl() + "payment/paymentOrderFile?fineId=5002&type=fine"
        val start = Start()
        start.run("")
        start.open(ReceiptActivity.createIntent(RuntimeEnvironment.getApplication(), url, 5002L, DebtType.FINE))
        // The application's shadow records started activities, and nextStartedActivity takes them
        // off in the order they were started.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // the first asks where to save the PDF, the second shares the document's link
        start.top().findViewById<View>(R.id.fabPrimary).performClick()
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, app.nextStartedActivity.action)
        start.top().findViewById<View>(R.id.fabSecondary).performClick()
        val share = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share intent sits inside the chooser as EXTRA_INTENT, and its text must begin with
        // the file's URL; the safe calls turn a missing extra into null, which fails the equality
        // with true.
        assertEquals(true, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)?.startsWith(url))
    }
}
