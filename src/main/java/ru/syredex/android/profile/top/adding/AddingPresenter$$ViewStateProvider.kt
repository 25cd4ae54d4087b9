/*
 * Gives Moxy a RegistrationViewState as the view state that stands between AddingPresenter and its
 * view.
 */
package ru.syredex.android.profile.top.adding

import app.registration.RegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return RegistrationViewState()
    }
}
