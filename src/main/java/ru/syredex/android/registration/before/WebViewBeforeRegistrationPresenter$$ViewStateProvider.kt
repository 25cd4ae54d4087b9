/*
 * Returns a new FinesRegistrationViewState on each getViewState call, as the view state Moxy uses
 * for this presenter.
 */
package ru.syredex.android.registration.before

import app.fines.view.FinesRegistrationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WebViewBeforeRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FinesRegistrationViewState()
}
