/*
 * Gives moxy the view state for AfterPaymentInfoPresenter, building a new
 * AfterPaymentInfoViewState on each getViewState call.
 */
package ru.syredex.android.carbox.meldetro.after_payment.info

import afterpaymentinfo.AfterPaymentInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AfterPaymentInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AfterPaymentInfoViewState()
}
