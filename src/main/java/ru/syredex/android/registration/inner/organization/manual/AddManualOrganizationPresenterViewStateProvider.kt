/*
 * Gives Moxy a new AddManualOrganizationViewState for AddManualOrganizationPresenter, upcast to
 * the generic MvpViewState that the provider contract returns.
 */
package ru.syredex.android.registration.inner.organization.manual

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import registration.organization.manual.AddManualOrganizationViewState

class `AddManualOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<MvpView?> {
        return AddManualOrganizationViewState() as MvpViewState<MvpView?>
    }
}
