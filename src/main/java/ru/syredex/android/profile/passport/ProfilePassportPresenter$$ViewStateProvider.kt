package ru.syredex.android.profile.passport

import passport.PassportViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new PassportViewState each time one is requested.
 */
class `ProfilePassportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PassportViewState()
}
