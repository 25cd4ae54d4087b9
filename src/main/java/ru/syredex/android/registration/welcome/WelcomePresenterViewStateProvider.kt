/*
 * Gives Moxy a new WelcomeViewState to use as the view state behind WelcomePresenter's viewState
 * calls.
 */
package ru.syredex.android.registration.welcome

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return WelcomeViewState()
    }
}
