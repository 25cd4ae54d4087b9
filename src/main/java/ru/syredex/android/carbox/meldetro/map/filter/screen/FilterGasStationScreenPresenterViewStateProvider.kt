/*
 * Gives Moxy the view state for FilterGasStationScreenPresenter, creating a new FiltersViewState
 * on every getViewState call.
 */
package ru.syredex.android.carbox.meldetro.map.filter.screen

import app.telmetor.FiltersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FilterGasStationScreenPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = FiltersViewState()
}
