/*
 * Supplies a fresh AddOrganizationViewState whenever Moxy asks for the view state of
 * AddOrganizationPresenter.
 */
package ru.syredex.android.registration.inner.organization

import app.registration.organization.AddOrganizationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AddOrganizationViewState()
}
