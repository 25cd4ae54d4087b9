/*
 * Supplies Moxy with the view state for the auto-payment registration presenter, returning a new
 * SettingsAutoPaymentRegistrationViewState on each call.
 */
package ru.syredex.android.settings.autopayment.registration

import app.settings.autopayment.SettingsAutoPaymentRegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SettingsAutoPaymentRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SettingsAutoPaymentRegistrationViewState()
}
