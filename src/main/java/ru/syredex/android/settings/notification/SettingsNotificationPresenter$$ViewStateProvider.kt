package ru.syredex.android.settings.notification

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import notification.NotificationViewState

// Moxy looks this class up by name
open class `SettingsNotificationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call builds a new NotificationViewState, so no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = NotificationViewState()
}
