/*
 * Moxy view-state provider that returns a new DetailsViewState on every getViewState call.
 */
package ru.syredex.android.fines.details

import app.webscreen.DetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ZenneRoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = DetailsViewState()
}
