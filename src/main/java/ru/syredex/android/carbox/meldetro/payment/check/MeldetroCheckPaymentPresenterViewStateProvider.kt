/*
 * Gives MeldetroCheckPaymentPresenter its view state by returning a new PaymentCheckViewState from
 * each getViewState call.
 */
package ru.syredex.android.carbox.meldetro.payment.check

import app.payment.check.PaymentCheckViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroCheckPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentCheckViewState()
}
