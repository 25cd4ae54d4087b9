/*
 * Gives Moxy a new PaymentViewState on each getViewState call, so successive calls never share one
 * instance.
 */
package ru.syredex.android.taxes.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.payment.mvp.PaymentViewState

class `TaxesListPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentViewState()
    }
}
