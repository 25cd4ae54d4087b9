package ru.syredex.android.carbox.meldetro.profile.cards.details

import meldetro.cards.MeldetroProfileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroCardDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call creates a new MeldetroProfileViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return MeldetroProfileViewState()
    }
}
