package ru.syredex.android.feed.notifications.user

import app.webview.notifications.WebViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider"
class `UserNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call returns a new WebViewState.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return WebViewState()
    }
}
