/*
 * Moxy provider that gives FinesListPresenter a new FinesListViewState on each getViewState call.
 */
package ru.syredex.android.fines.list

import app.fines.FinesListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FinesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return FinesListViewState()
    }
}
