/*
 * Gives Moxy a new MapViewState to act as the view state for MapPresenter.
 */
package ru.syredex.android.fines.details.map

import app.map.MapViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `MapPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
