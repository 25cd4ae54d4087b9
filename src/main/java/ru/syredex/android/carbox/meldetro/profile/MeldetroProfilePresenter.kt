/*
 * Turns the profile screen's three clicks into CardsView navigation commands; the delete-card
 * click opens the payment history screen.
 */
package ru.syredex.android.carbox.meldetro.profile

import cardsview.CardsView
import ru.syredex.android.common.mvp.BasePresenter

class MeldetroProfilePresenter :
    BasePresenter<CardsView>() {

    fun onCloseClick() {
        viewState.goBack()
    }

    fun onAddCardClick() {
        viewState.openCardsScreen()
    }

    fun onDeleteCardClick() {
        viewState.openPaymentHistoryScreen()
    }
}
