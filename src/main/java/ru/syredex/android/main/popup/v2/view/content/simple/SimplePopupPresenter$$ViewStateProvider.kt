/*
 * Gives Moxy a new BrowserViewState on each getViewState call, which is used as
 * SimplePopupPresenter's view state.
 */
package ru.syredex.android.main.popup.v2.view.content.simple

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.popup.simple.BrowserViewState

open class `SimplePopupPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return BrowserViewState()
    }
}
