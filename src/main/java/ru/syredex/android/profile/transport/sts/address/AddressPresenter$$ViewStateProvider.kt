/*
 * Supplies Moxy with a SearchViewState instance as the view state for AddressPresenter, so view
 * commands pass through it.
 */
package ru.syredex.android.profile.transport.sts.address

import address.ui.SearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddressPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }
}
