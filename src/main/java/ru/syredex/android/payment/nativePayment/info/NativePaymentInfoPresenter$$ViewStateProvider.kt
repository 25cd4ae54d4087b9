package ru.syredex.android.payment.nativePayment.info

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import app.checkout.info.InfoViewState

// Moxy finds this class through its generated name
class `NativePaymentInfoPresenter$$ViewStateProvider`: ViewStateProvider() {
    /**
     * Each call returns a fresh InfoViewState that replays commands to the view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return InfoViewState()
    }
}
