/*
 * Supplies a new PaymentViewState each time the moxy framework asks for PaymentSbpPresenter's view
 * state.
 */
package ru.syredex.android.payment.sbp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.payment2.PaymentViewState

class `PaymentSbpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
