package ru.syredex.android.carbox.meldetro.profile.cards

import app.mvp.MeldetroPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Gives the presenter a new MeldetroPaymentViewState on each call.
 */
class `MeldetroCardsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MeldetroPaymentViewState()
    }
}
