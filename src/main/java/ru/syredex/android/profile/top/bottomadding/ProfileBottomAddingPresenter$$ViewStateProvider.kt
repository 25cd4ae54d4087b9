/*
 * Gives ProfileBottomAddingPresenter a new OrganizationViewState on each request, the state its
 * view commands pass through.
 */
package ru.syredex.android.profile.top.bottomadding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import organization2.OrganizationViewState

class `ProfileBottomAddingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return OrganizationViewState()
    }
}
