/*
 * Supplies Moxy with a new TransportBottomMenuViewState, through which
 * TransportBottomMenuPresenter's viewState calls pass to the menu view.
 */
package ru.syredex.android.profile.transport.dialog.menu

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import transportmenu.TransportBottomMenuViewState

open class `TransportBottomMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TransportBottomMenuViewState()
}
