/*
 * Gives Moxy a new ShowDateViewState to act as the view state for OrderInfoPaidPresenter's
 * ShowDateView.
 */
package ru.syredex.android.fines.details.info.inner.order.paid

import app.date.view.ShowDateViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `OrderInfoPaidPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = ShowDateViewState()
}
