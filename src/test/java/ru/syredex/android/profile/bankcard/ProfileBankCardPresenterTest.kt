/*
 * Tests that the saved card screen shows a card the backend keeps, and deletes it there. First the
 * backend is made to keep a card: a card payment is made with isSaveCard=true, the bank page
 * accepts it and it is finished. The card's transaction_id is then read from recurring/info. The
 * presenter gets that card through restoreCardState before a recording view attaches.
 */
package ru.syredex.android.profile.bankcard

import androidx.core.os.bundleOf
import app.bankcard.CardView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.common.app.App
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import start.TestKit.call
import start.TestKit.idleUntil
import start.TestKit.recordingView
import start.TestKit.registerUser

/** Job: manage the saved bank card (ProfileBankCardPresenter; GET recurring/info, DELETE recurring/card). */
@RunWith(RobolectricTestRunner::class)
class ProfileBankCardPresenterTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theSavedCardIsShownAndDeleted() {
        val user = registerUser()
        val api = backend.Backend.apiUrl()
        // A card payment with "save the card", paid on the bank's page and finished: the card is kept.
        val payment = call("POST", api + "v1/payment/card", user, "ids%5B%5D=5002&type=fine&paymentSystem=standin&isSaveCard=true")
        val id = Regex("\"paymentId\"\\s*:\\s*(\\d+)").find(payment)!!.groupValues[1]
        call("GET", api + "v1/payment/gate/$id/step2.jsp?result=ok", null)
        call("POST", api + "v1/payment/finish", user, "paymentId=$id&type=fine")
        // cards queries recurring/info anew on each call. It runs once before the delete and once
        // after it.
        val cards = { call("GET", backend.Backend.paymentUrl() + "recurring/info?isTax=0&paymentSystem=standin", user) }
        val transactionId = Regex("\"transaction_id\"\\s*:\\s*\"(\\d+)\"").find(cards())!!.groupValues[1]

        val presenter = App.appComponent().profileBankCardPresenter()
        // The bank_card bundle is in place before attachView, which then records a single showCard
        // with the masked number.
        presenter.restoreCardState(bundleOf("bank_card" to PaymentRecurringInfoResponse.BankCard(transactionId, "4000 00** **** 0002", "standin", "Локальный банк")))
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        presenter.attachView(recordingView<CardView2>(calls))
        assertEquals("4000 00** **** 0002", calls.single { it.first == "showCard" }.second[0])
        presenter.onDeleteCardClick()
        // exit marks the end of the delete, and only after it is recurring/info queried again.
        idleUntil { calls.any { it.first == "exit" } }
        assertFalse(cards().contains(transactionId))
        assertTrue(calls.any { it.first == "showToast" })
    }
}
