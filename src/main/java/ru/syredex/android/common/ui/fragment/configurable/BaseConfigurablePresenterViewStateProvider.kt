/*
 * Gives Moxy a new WebNavigationViewState as the view state for BaseConfigurablePresenter, matched
 * through the PresenterName$$ViewStateProvider naming.
 */
package ru.syredex.android.common.ui.fragment.configurable

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.navigation.web.WebNavigationViewState

class `BaseConfigurablePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return WebNavigationViewState()
    }
}
