/*
 * Supplies the view state that the presenter's view commands go through, here a ScreensViewState.
 */
package ru.syredex.android.deeplink

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.screens.view.ScreensViewState

open class `DeepLinkPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ScreensViewState()
}
