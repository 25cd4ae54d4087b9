/*
 * Supplies the view state for the big-sum payment confirmation presenter, returning a new
 * ConfirmBigSumPaymentViewState on each getViewState call.
 */
package ru.syredex.android.prepay.dialog

import app.payment.sheet.ConfirmBigSumPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ConfirmBigSumPaymentPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ConfirmBigSumPaymentViewState()
    }
}
