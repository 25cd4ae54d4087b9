package ru.syredex.android.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import payment.factory.UinInfoViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider".
class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Gives Moxy a new view state for this presenter's views.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return UinInfoViewState()
    }
}
