/*
 * Hands Moxy its view state: each getViewState call builds a new DescriptionViewState, so no
 * queued commands are shared.
 */
package ru.syredex.android.carbox.meldetro.after_payment.cancel

import app.view.state.DescriptionViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FuelingCancelPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DescriptionViewState()
}
