/*
 * Gives Moxy a new PartialPrepayViewState on each call, to serve as PartialTaxPayPresenter's view
 * state.
 */
package ru.syredex.android.taxes.details.partialtaxpay

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.prepay.view.PartialPrepayViewState

class `PartialTaxPayPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PartialPrepayViewState()
}
