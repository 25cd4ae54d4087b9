package ru.syredex.android.payment.success

import payment.success.UinInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PaymentSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new UinInfoViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        UinInfoViewState()
}
