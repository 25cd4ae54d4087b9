package ru.syredex.android.carbox.meldetro.payment.sbp_banks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.bank.BankListViewState

// Moxy finds this provider by its generated class name
class `MeldetroSbpBanksPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a fresh BankListViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return BankListViewState()
    }
}
