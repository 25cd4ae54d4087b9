/*
 * Gives Moxy a new PartialFineInfoViewState to act as the view state for
 * PartialFineInfoPresenter's FineInfoView.
 */
package ru.syredex.android.fines.details.info.inner.partial

import zennero.PartialFineInfoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PartialFineInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PartialFineInfoViewState()
}
