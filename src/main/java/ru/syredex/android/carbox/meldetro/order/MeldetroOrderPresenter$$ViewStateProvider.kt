/*
 * Supplies Moxy with a new MeldetroOrderViewState, the MvpViewState through which the presenter's
 * viewState calls reach the attached view.
 */
package ru.syredex.android.carbox.meldetro.order

import df.MeldetroOrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MeldetroOrderViewState()
    }
}
