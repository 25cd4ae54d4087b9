/*
 * Gives Moxy a new AutoPaymentViewState whenever the view state for
 * SettingsAutoPaymentDetailsPresenter is created.
 */
package ru.syredex.android.settings.autopayment.details

import autopayment2.AutoPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SettingsAutoPaymentDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return AutoPaymentViewState()
    }
}
