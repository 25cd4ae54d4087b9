/*
 * Moxy provider that returns a new UinInfoViewState on each call, which queues view commands for
 * PaymentErrorPresenter.
 */
package ru.syredex.android.payment.error

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import paymenterror.UinInfoViewState

open class `PaymentErrorPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UinInfoViewState()
}
