/*
 * Returns a new NotificationsSupportViewState whenever a view state is requested, matching
 * SplashPresenter's NotificationsSupportView.
 */
package ru.syredex.android.splash

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.notifications.support.NotificationsSupportViewState

internal class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NotificationsSupportViewState()
    }
}
