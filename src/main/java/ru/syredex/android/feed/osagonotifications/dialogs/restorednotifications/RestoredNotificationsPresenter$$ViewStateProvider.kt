package ru.syredex.android.feed.osagonotifications.dialogs.restorednotifications

import app.notifications.dialog.NotificationDialogViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `RestoredNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = NotificationDialogViewState()
}
