/*
 * Returns a new CalculationScreenViewState whenever asked, typed as the MvpViewState serving this
 * presenter's CalculationView.
 */
package ru.syredex.android.carbox.meldetro.before_payment.info

import app.calculation.view.CalculationScreenViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BeforePaymentInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CalculationScreenViewState()
}
