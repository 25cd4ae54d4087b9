/*
 * Provides Moxy with a new `ProfileOrganizationViewState` whenever it asks for the presenter's
 * view state.
 */
package ru.syredex.android.profile.organization

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import view.ProfileOrganizationViewState

class `ProfileOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ProfileOrganizationViewState()

}
