/*
 * Gives AddBankCardOnboardingPresenter its view state by returning a new PaymentWebViewState from
 * each getViewState call.
 */
package ru.syredex.android.carbox.meldetro.onboard.card

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.meldetro.webview.PaymentWebViewState

class `AddBankCardOnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentWebViewState()
}
