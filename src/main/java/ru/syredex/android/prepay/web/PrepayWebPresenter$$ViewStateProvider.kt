package ru.syredex.android.prepay.web

import welvitix.SbpPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PrepayWebPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new SbpPaymentViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        SbpPaymentViewState()
}
