/*
 * Supplies the Moxy view state for AddDlPresenter by returning a new FinesViewState on each call.
 */
package ru.syredex.android.registration.inner.dl

import fines.ui.FinesViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddDlPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return FinesViewState()
    }
}
