/*
 * Gives the presenter a PaymentWebViewState, through which its view commands reach the activity.
 */
package ru.syredex.android.carbox.meldetro.payment.webview

import app.dialog.PaymentWebViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroPaymentWebviewPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PaymentWebViewState()
}
