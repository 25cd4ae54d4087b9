/*
 * Moxy provider that gives MoveToPaidPresenter a new FineViewState on each getViewState call.
 */
package ru.syredex.android.fines.move

import app.feature.fine.FineViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MoveToPaidPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FineViewState()
    }
}
