package ru.syredex.android.carbox.meldetro.payment.history

import app.history.PaymentHistoryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name followed by "$$ViewStateProvider".
class `PaymentHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new PaymentHistoryViewState for the PaymentHistoryView this presenter
     * drives.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PaymentHistoryViewState()
    }
}
