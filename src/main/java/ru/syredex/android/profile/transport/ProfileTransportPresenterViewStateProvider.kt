/*
 * Gives Moxy a ProfileViewState that records view commands for ProfileTransportPresenter and
 * replays them to reattached views.
 */
package ru.syredex.android.profile.transport

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.profile.documents.ProfileViewState

class `ProfileTransportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ProfileViewState()
    }
}
