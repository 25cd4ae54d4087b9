/*
 * Supplies Moxy with the view state for NdflkaLandingPresenter, returning a new CalcViewState on
 * each call.
 */
package ru.syredex.android.taxes.ndflka.landing

import app.calc.CalcViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NdflkaLandingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CalcViewState()
    }
}
