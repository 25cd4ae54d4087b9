/*
 * Supplies a new UinInfoExtendedViewState each time the moxy framework asks for
 * QuaveTroPresenter's view state.
 */
package ru.syredex.android.payment.presuccess

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import payment.factory.UinInfoExtendedViewState

class `QuaveTroPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = UinInfoExtendedViewState()
}
