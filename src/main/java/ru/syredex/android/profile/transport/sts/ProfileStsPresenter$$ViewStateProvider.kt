package ru.syredex.android.profile.transport.sts

import app.brivolor.StsFormViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new StsFormViewState each time one is requested.
 */
class `ProfileStsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = StsFormViewState()
}
