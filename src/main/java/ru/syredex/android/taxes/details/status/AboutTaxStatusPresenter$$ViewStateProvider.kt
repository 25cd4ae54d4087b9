package ru.syredex.android.taxes.details.status

import taxstatusview.AboutTaxStatusViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `AboutTaxStatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new view state instance rather than a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return AboutTaxStatusViewState()
    }
}
