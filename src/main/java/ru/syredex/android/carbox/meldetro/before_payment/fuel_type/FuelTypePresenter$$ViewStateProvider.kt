/*
 * Provides the Moxy view state for the presenter, returning a new GasStationViewState on every
 * call.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import app.gasstation.view.GasStationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FuelTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return GasStationViewState()
    }
}
