/*
 * Gives Moxy a new UinViewState on each request for the view state of RenbeLixPresenter.
 */
package ru.syredex.android.uin

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.sync.UinViewState

class `RenbeLixPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = UinViewState()
}
