package ru.syredex.android.prepay.paymethod

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.feature.prepay.PrepayViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider"
class `SelectPayMethodPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call creates a new PrepayViewState, so no state is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PrepayViewState()
}
