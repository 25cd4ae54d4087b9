package ru.syredex.android.feed.osagonotifications.dialogs.error

import app.dialogs.PolicyViewBase
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `ErrorDialogPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy calls this to get the view state that wraps this presenter's view.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return PolicyViewBase()
    }
}
