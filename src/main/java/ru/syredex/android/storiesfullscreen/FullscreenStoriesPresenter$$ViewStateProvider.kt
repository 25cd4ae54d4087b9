package ru.syredex.android.storiesfullscreen

import app.stories.fullscreen.StoriesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FullscreenStoriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new StoriesViewState is created on each call.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        StoriesViewState()
}
