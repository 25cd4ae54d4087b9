/*
 * Gives Moxy its view state: every getViewState call constructs and returns a new PrepayViewState.
 */
package ru.syredex.android.profile.top

import app.menu.PrepayViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        PrepayViewState()
}
