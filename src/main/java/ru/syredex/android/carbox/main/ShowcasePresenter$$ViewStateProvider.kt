/*
 * Hands Moxy a new NavigationViewState on each getViewState call, typed as a view state for any
 * MvpView.
 */
package ru.syredex.android.carbox.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.navigation2.NavigationViewState

open class `ShowcasePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = NavigationViewState()
}
