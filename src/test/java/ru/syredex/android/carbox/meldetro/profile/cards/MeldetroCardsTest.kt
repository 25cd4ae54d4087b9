/*
 * Checks binding and deleting a fuel card, once on screen and once through presenters. On screen,
 * the test adds a card on the web page and comes back. It then reloads the list and opens the
 * card. Through the presenters, the cards presenter starts with no cards, and addCard hands over
 * the bank page URL. The test completes that page with an HTTP GET, and after a reload the list
 * holds one card. The card details presenter deletes the card, and a later reload shows no cards
 * again.
 */
package ru.syredex.android.carbox.meldetro.profile.cards

import app.mvp.MeldetroPaymentView
import java.net.URL
import meldetro.cards.ProfileView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO
import ru.syredex.android.common.app.App
import start.REGISTER
import start.RecordingView
import start.Start
import start.TestKit

/** The fuel profile's cards: a card bound on the bank page is listed, and deleting it from its details removes it. */
@RunWith(RobolectricTestRunner::class)
class MeldetroCardsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun theCardsScreenListsTheBoundCardAndOpensIt() {
        // the fuel profile's cards from the profile menu; the list reloads by "Retry" after the card is bound
        val texts = Start().run("$REGISTER;open:syredex://app/help;tap:Cards and payments;tap:My cards;tap:Add a card;" +
            "web:#bind;back;tap:Stop;tap:Retry;tap:Card •••• 4000")
        // The card's details must show its last digits, 0002.
        assertTrue(texts.toString(), "0002" in texts)
    }

    @Test
    fun boundCardIsListedAndDeleted() {
        TestKit.registerUser()
        val cards = App.appComponent.meldetroCardsPresenter()
        val view = RecordingView()
        cards.attachView(view.of<MeldetroPaymentView>())
        // The method really is named shoNoCards, as the view interface spells it.
        view.await("shoNoCards")

        cards.addCard()
        val page = view.await("openAddCardScreen")[0] as MeldetroPaymentCardArgs
        // Fetching the page URL with /done appended completes the binding; without it the reload
        // below would find no card.
        URL(page.url + "/done").readText()
        cards.onReload()
        // single() fails if the reload lists no card or more than one.
        val card = (view.await("showCardItems")[0] as List<*>).filterIsInstance<MeldetroCardVO>().single()
        assertEquals("4000 00** **** 0002", card.paymentType.pan)

        // The details presenter takes the listed card item itself as its args.
        val details = App.appComponent.meldetroCardDetailsPresenter().apply { setArgs(card) }
        val detailsView = RecordingView()
        details.attachView(detailsView.of<ProfileView>())
        details.deleteCard()
        detailsView.await("goBackWithResult")
        // Clearing the recorded calls makes the await below match a fresh shoNoCards, not the one
        // from the start.
        view.calls.clear()
        cards.onReload()
        view.await("shoNoCards")
    }
}
