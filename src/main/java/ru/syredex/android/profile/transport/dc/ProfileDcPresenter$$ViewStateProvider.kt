package ru.syredex.android.profile.transport.dc

import app.profile5.ProfileViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new ProfileViewState each time one is requested.
 */
class `ProfileDcPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ProfileViewState()
}
