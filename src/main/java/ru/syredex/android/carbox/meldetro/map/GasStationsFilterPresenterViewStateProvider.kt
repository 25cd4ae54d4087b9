/*
 * Supplies Moxy with a new FiltersViewState on each request for GasStationsFilterPresenter's view
 * state.
 */
package ru.syredex.android.carbox.meldetro.map

import galridex.FiltersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GasStationsFilterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FiltersViewState()
    }

}
