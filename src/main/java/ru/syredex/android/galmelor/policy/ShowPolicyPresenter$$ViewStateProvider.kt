/*
 * Gives Moxy a new ShareViewState on each call, used as the view state for ShowPolicyPresenter.
 */
package ru.syredex.android.galmelor.policy

import app.policy2.ShareViewState

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ShowPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> = ShareViewState()
}
