/*
 * Returns a new TransportViewState on each getViewState call, as the view state Moxy uses for this
 * presenter.
 */
package ru.syredex.android.registration.inner.car.grz

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.transport.TransportViewState

class `AddGrzPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = TransportViewState()
}
