/*
 * Gives Moxy a fresh UinViewState on every getViewState call, for AddByUinPresenter.
 */
package ru.syredex.android.taxes.add.uin

import tax.uin.UinViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddByUinPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = UinViewState()
}
