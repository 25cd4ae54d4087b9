/*
 * Returns a freshly built CalculationViewState on each getViewState call, so instances never share
 * a command queue.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import app.fuel.CalculationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GasStationColumnPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CalculationViewState()
}
