/*
 * Supplies Moxy with a new MainViewState for GetOrganizationByCarPresenter, upcast to the generic
 * view-state type the provider must return.
 */
package ru.syredex.android.registration.inner.organization.bycar

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registration.MainViewState

class `GetOrganizationByCarPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<MvpView?> {
        return MainViewState() as MvpViewState<MvpView?>
    }
}
