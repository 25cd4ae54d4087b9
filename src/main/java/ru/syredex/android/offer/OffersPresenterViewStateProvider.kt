/*
 * Gives Moxy a new OffersViewState, which holds view commands for OffersPresenter.
 */
package ru.syredex.android.offer

import offersview.OffersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OffersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        OffersViewState()
}
