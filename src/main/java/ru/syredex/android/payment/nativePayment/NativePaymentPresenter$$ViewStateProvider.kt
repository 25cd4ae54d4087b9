package ru.syredex.android.payment.nativePayment

import app.ui.payment2.PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NativePaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new PaymentViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        PaymentViewState()
}
