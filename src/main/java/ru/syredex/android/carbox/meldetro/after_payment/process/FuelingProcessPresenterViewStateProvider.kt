/*
 * Gives moxy the view state for FuelingProcessPresenter, building a new FuelingProcessViewState on
 * each getViewState call.
 */
package ru.syredex.android.carbox.meldetro.after_payment.process

import fuelingprocess.FuelingProcessViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `FuelingProcessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = FuelingProcessViewState()
}
