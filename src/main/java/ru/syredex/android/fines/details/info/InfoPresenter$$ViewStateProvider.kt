/*
 * Gives Moxy the view state for InfoPresenter: a new ToolbarNavigationViewState on each
 * getViewState call.
 */
package ru.syredex.android.fines.details.info

import app.navigation.toolbar.ToolbarNavigationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Looked up by name by Moxy
open class `InfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ToolbarNavigationViewState()
}
