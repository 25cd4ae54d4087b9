/*
 * Moxy view-state provider that returns a new MainViewState for MainActivityPresenter on each
 * request.
 */
package ru.syredex.android.main

import app.onboarding.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainActivityPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()

}
