package ru.syredex.android.profile.inn

import seltelio.SelteLioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the SelteLioViewState that Moxy uses to hold commands for the view.
 */
open class `ProfileInnPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelteLioViewState()
}
