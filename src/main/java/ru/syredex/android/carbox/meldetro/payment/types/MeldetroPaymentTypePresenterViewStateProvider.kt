/*
 * Supplies moxy with the view state for MeldetroPaymentTypePresenter, a new PaymentViewState from
 * the payment ui package on every request.
 */
package ru.syredex.android.carbox.meldetro.payment.types

import meldetro.payment.ui.PaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MeldetroPaymentTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = PaymentViewState()
}
