/*
 * Gives Moxy a fresh TaxDetailsViewState on every getViewState call, for TaxDetailsPresenter.
 */
package ru.syredex.android.taxes.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TaxDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = TaxDetailsViewState()
}
