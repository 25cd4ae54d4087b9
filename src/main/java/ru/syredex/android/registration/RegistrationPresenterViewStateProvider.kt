/*
 * Gives Moxy a TaxesViewState to serve as RegistrationPresenter's viewState.
 */
package ru.syredex.android.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.taxes.TaxesViewState

open class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TaxesViewState()
}
