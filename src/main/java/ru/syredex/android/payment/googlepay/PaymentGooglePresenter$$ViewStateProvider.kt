package ru.syredex.android.payment.googlepay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import googlepay.PaymentViewState

// Moxy finds this class through its generated name
class `PaymentGooglePresenter$$ViewStateProvider`: ViewStateProvider() {
    /**
     * Each call returns a fresh PaymentViewState that replays commands to the view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentViewState()
    }
}
