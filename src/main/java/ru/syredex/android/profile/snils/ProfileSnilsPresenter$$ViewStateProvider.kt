package ru.syredex.android.profile.snils

import profile.snils.SnilsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies a new SnilsViewState each time one is requested.
 */
class `ProfileSnilsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SnilsViewState()
}
