/*
 * Gives Moxy a new SplashViewState that queues view commands for AddOnlyGrzPresenter.
 */
package ru.syredex.android.profile.grz

import app.ui.splash.SplashViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddOnlyGrzPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SplashViewState()
}
