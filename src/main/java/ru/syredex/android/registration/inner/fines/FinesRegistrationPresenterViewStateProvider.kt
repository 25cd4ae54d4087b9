/*
 * Supplies a fresh TabsViewState whenever Moxy asks for FinesRegistrationPresenter's view state.
 */
package ru.syredex.android.registration.inner.fines

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import tabs.TabsViewState

class `FinesRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = TabsViewState()
}
