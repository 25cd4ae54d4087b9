/*
 * Returns a new TaxesPagerViewState on every call, each with its own command queue.
 */
package ru.syredex.android.taxes.pager

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import taxes2.TaxesPagerViewState

class `TaxesPagerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TaxesPagerViewState()
}
