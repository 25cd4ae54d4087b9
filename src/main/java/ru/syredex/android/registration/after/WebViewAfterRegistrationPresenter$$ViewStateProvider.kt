/*
 * Returns a new MainScreenViewState on each getViewState call, as the view state Moxy uses for
 * this presenter.
 */
package ru.syredex.android.registration.after

import mainscreen.MainScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebViewAfterRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainScreenViewState()
}
