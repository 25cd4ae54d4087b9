package ru.syredex.android.prepay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PrepayPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    /**
     * Supplies the view state that holds commands for PrepayView.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PrepayViewState()
    }
}
