package ru.syredex.android.feed.osagonotifications.dialogs.info

import feed.galmelor.dialogs.GalmelorInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the presenter's class name plus "$$ViewStateProvider".
class `GalmelorInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Gives Moxy a new GalmelorInfoViewState to hold and replay this presenter's view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return GalmelorInfoViewState()
    }
}
