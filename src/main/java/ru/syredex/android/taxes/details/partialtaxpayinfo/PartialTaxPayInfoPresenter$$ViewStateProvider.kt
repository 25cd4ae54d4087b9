package ru.syredex.android.taxes.details.partialtaxpayinfo

import partialpayview.PartialTaxPayInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `PartialTaxPayInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new view state instance, so none is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PartialTaxPayInfoViewState()
    }
}
