package ru.syredex.android.feed.osagonotifications.dialogs.disablednotifications

import app.feed.disablednotifications.NotificationsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider"
class `DisabledNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call creates a fresh NotificationsViewState; no instance is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return NotificationsViewState()
    }
}
