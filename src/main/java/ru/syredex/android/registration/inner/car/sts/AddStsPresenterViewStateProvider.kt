/*
 * Supplies Moxy with the view state for AddStsPresenter, returning a new ScreenViewState on each
 * getViewState call.
 */
package ru.syredex.android.registration.inner.car.sts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.screen.ScreenViewState

class `AddStsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ScreenViewState()
    }
}
