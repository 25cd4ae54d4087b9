/*
 * Gives Moxy a new PolicyViewState as the view state for AddGalmelorPolicyPresenter.
 */
package ru.syredex.android.galmelor.policy.add

import app.policy3.PolicyViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddGalmelorPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = PolicyViewState()
}
