/*
 * Each getViewState call hands Moxy a new MapViewState; no instance is reused.
 */
package ru.syredex.android.carbox.meldetro.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MapViewState()
}
