/*
 * Supplies Moxy with the view state for SelectSbpBankPresenter; each getViewState() call builds a
 * new SbpViewState.
 */
package ru.syredex.android.prepay.paymethod

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.feature.prepay.SbpViewState

class `SelectSbpBankPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SbpViewState()
    }
}
