/*
 * Supplies the view state for the prepay container presenter, building a new
 * PrepayContainerViewState on each getViewState call.
 */
package ru.syredex.android.prepay.container

import app.prepay.container.PrepayContainerViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PrepayContainerPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return PrepayContainerViewState()
    }
}
