/*
 * Supplies Moxy with a SearchViewState instance as the view state for ChooseModelPresenter, so
 * view commands pass through it.
 */
package ru.syredex.android.profile.transport.sts.model

import car.model.choose.SearchViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChooseModelPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SearchViewState()
    }

}
