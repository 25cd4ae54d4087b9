/*
 * Hands Moxy its view state: every getViewState call constructs a new PaymentViewState, so none is
 * shared.
 */
package ru.syredex.android.carbox.meldetro.after_payment.error

import app.payment3.PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
