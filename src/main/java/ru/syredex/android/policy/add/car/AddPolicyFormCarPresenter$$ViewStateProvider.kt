package ru.syredex.android.policy.add.car

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import policy.addcar.ui.AddPolicyFormCarViewState

// Moxy finds this provider by the presenter's class name plus "$$ViewStateProvider".
class `AddPolicyFormCarPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds a fresh AddPolicyFormCarViewState on every call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> = AddPolicyFormCarViewState()
}
