/*
 * Returns a new GasStationViewState each time it is asked, typed as the MvpViewState for this
 * presenter's views.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import app.gasstation.mvp.GasStationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelTypesInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GasStationViewState()
}
