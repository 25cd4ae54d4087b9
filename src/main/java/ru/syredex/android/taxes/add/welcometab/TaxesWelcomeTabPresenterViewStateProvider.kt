/*
 * Gives Moxy a fresh TaxesWelcomeTabViewState on every getViewState call, backing
 * TaxesWelcomeTabPresenter.
 */
package ru.syredex.android.taxes.add.welcometab

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.taxes.welcome.TaxesWelcomeTabViewState

class `TaxesWelcomeTabPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = TaxesWelcomeTabViewState()
}
