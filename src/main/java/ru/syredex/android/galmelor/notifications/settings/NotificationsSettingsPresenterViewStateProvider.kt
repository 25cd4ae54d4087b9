/*
 * Gives Moxy a new NotificationsSettingsViewState on each call to getViewState, for the presenter
 * to keep as its view state.
 */
package ru.syredex.android.galmelor.notifications.settings

import lk.NotificationsSettingsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NotificationsSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        NotificationsSettingsViewState()
}
