package ru.syredex.android.storiesfullscreen.pager

import stories.FullscreenStoryViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FullscreenStoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new FullscreenStoryViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        FullscreenStoryViewState()
}
