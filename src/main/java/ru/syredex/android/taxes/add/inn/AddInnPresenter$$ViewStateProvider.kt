/*
 * Returns a fresh TaxViewState on every call, each with its own command queue.
 */
package ru.syredex.android.taxes.add.inn

import app.inn.TaxViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddInnPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TaxViewState()
}
