/*
 * Returns a fresh QuareRexViewState on every call, each with its own command queue.
 */
package ru.syredex.android.taxes.details.movetopaid

import quarerex.QuareRexViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MoveToPaidTaxPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = QuareRexViewState()
}
