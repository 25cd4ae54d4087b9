/*
 * Gives Moxy a new RegistrationViewState on every getViewState call, serving as this presenter's
 * view state.
 */
package ru.syredex.android.taxes.ndflka.signin.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registration2.RegistrationViewState

class `NdflkaRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = RegistrationViewState()
}
