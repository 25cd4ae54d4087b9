/*
 * Supplies a new `WebPageViewState` as the Moxy view state for `PaymentWebPresenter`.
 */
package ru.syredex.android.payment.web

import app.payment4.WebPageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PaymentWebPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> = WebPageViewState()
}
