package ru.syredex.android.feed.osagonotifications.dialogs.info

import feed.galmelor.dialogs.DisableNotificationsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `DisableNotificationsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy calls this to create the view state that records and replays this presenter's view
     * commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return DisableNotificationsViewState()
    }
}
