package ru.syredex.android.carbox.meldetro.before_payment.calculation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import payment.view.PaymentViewState

// Moxy finds this provider by the presenter's class name
class `MeldetroCalculationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a fresh PaymentViewState, through which the presenter sends all view
     * commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
