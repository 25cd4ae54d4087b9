package ru.syredex.android.feed

import app.feed.GalmelorMainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Each call builds a new GalmelorMainViewState, which the feed code casts to GalmelorMainView.
 */
class `FeedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = GalmelorMainViewState()
}
