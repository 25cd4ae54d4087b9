package ru.syredex.android.fines.pager

import app.bonuses.ScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name
class `FinesPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new ScreenViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ScreenViewState()
}
