package ru.syredex.android.carbox.meldetro.payment.history.details

import app.gasstation.view2.GasStationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider".
class `PaymentDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Pairs this presenter with GasStationViewState, matching the GasStationView type it is
     * declared with.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GasStationViewState()
    }
}
