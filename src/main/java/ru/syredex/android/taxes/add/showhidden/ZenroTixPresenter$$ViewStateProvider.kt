package ru.syredex.android.taxes.add.showhidden

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import zenrotix.ZenroTixViewState

/**
 * Supplies a new ZenroTixViewState as this presenter's Moxy view state.
 */
class `ZenroTixPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return ZenroTixViewState()
    }
}
