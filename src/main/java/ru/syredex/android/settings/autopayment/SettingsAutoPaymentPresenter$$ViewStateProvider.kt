/*
 * Gives Moxy a new AutoPaymentListViewState whenever the view state for
 * SettingsAutoPaymentPresenter is created.
 */
package ru.syredex.android.settings.autopayment

import autopayment.AutoPaymentListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SettingsAutoPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AutoPaymentListViewState()
    }
}
