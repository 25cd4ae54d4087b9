/*
 * Returns a new PayPolicyViewState from each getViewState call, which Moxy uses as the view state
 * object.
 */
package ru.syredex.android.policy.status

import app.policy.status.PayPolicyViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PayPolicyPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return PayPolicyViewState()
  }
}
